// Stand-in for PullToRefresh's com.jingchen.pulltorefresh.Pullable (the library is not served): a view that says when it may be pulled.
package com.jingchen.pulltorefresh;

public interface Pullable {
    /** Whether a pull down (refresh) may start: the content is scrolled to its top. */
    boolean canPullDown();

    /** Whether a pull up (load more) may start: the content is scrolled to its bottom. */
    boolean canPullUp();
}
