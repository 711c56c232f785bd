// Stand-in for AndroidVideoCache (com.danikula:videocache), which no registry serves: the origin of a cached url.
package com.danikula.videocache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the length that a HEAD request reports; when the response gives no length (-1), the next
 * call asks again.
 */
public class HttpUrlSource {
    private final String url;
    private long length = -1;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    /** The origin's content length, asked once. */
    public synchronized long length() throws ProxyCacheException {
        if (length < 0) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                length = connection.getContentLengthLong();
            } catch (IOException | RuntimeException e) {
                throw new ProxyCacheException("Error fetching length of " + url, e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        return length;
    }
}
