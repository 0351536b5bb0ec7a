// Stand-in for OkGo's com.lzy.okgo.cache.CacheMode (this stand-in never caches).
package com.lzy.okgo.cache

enum class CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
