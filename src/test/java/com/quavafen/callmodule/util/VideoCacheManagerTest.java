/*
 * Serves 100,000 patterned bytes from a local HTTP origin, reads them once through the cache
 * manager's proxy URL, then reads them again from the path the manager reports as cached. The
 * origin counts its requests, so the final check of exactly one request shows that the second read
 * never reached it. The cache is initialised before any proxy URL is asked for.
 */
package com.quavafen.callmodule.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheManagerTest {

    @Test
    public void aVideoPlayedThroughTheProxyIsServedFromTheCacheAfterwards() throws Exception {
        byte[] video = new byte[100_000];
        // Each byte is its index cut to 8 bits, so a shifted or truncated copy fails the array
        // comparison.
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        AtomicInteger originRequests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back into the URL below.
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/", exchange -> {
            originRequests.incrementAndGet();
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        origin.start();
        try {
            String url = "http://127.0.0.1:" + origin.getAddress().getPort() + "/theme.mp4";
            VideoCacheManager.initCache(RuntimeEnvironment.getApplication());

            String proxyUrl = VideoCacheManager.getProxyUrl(url);
            assertNotEquals(url, proxyUrl);
            try (InputStream in = new URL(proxyUrl).openStream()) {
                assertArrayEquals(video, in.readAllBytes());
            }
            // The cached path may appear only after the proxy stream ends, so the test polls every
            // 20 ms for up to 5 seconds before asserting.
            long deadline = System.currentTimeMillis() + 5000;
            while (VideoCacheManager.getCachedPath(url) == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            String cached = VideoCacheManager.getCachedPath(url);
            assertNotNull(cached);
            try (InputStream in = new URL(cached).openStream()) {
                assertArrayEquals(video, in.readAllBytes());
            }
            assertEquals(1, originRequests.get());
        } finally {
            origin.stop(0);
        }
    }
}
