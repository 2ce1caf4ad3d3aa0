// Stand-in for Luban's top.zibin.luban.CompressionPredicate (the library is not served).
package top.zibin.luban;

public interface CompressionPredicate {
    /** Whether the file at path is to be compressed; if not, it is handed back unchanged. */
    boolean apply(String path);
}
