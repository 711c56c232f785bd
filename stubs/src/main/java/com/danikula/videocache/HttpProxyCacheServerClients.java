// Stand-in for AndroidVideoCache (com.danikula:videocache), which no registry serves: the state of one url.
package com.danikula.videocache;

public class HttpProxyCacheServerClients {
    private final String url;
    private final HttpProxyCacheServer server;

    HttpProxyCacheServerClients(String url, HttpProxyCacheServer server) {
        this.url = url;
        this.server = server;
    }

    public HttpProxyCache getProxyCache() {
        return new HttpProxyCache(new HttpUrlSource(url),
                new FileCache(server.getCacheFile(url), server.getTempCacheFile(url)));
    }
}
