// Stand-in for okgo's CacheMode (the library is not served): the cache mode the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
