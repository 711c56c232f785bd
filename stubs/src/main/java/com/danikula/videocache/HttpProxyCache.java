// Stand-in for AndroidVideoCache (com.danikula:videocache), which no registry serves: a url's origin and cache.
package com.danikula.videocache;

public class HttpProxyCache {
    public final HttpUrlSource source;
    public final FileCache cache;

    public HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
