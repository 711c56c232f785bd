/*
 * Runs RealCall end to end against a JDK HttpServer on the loopback address. startServer registers
 * an echo handler and a fixed 404 handler before each test, and stopServer shuts the server down
 * after each one. Each test builds a Request2 through its builder, pairs it with a client config
 * carrying a logging interceptor, and executes it synchronously. The echo handler stores the
 * X-Device header it received, so a test can check what actually reached the server.
 */
package com.zx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

/** The SDK's HTTP layer against a small server on 127.0.0.1 that this test starts. */
@RunWith(RobolectricTestRunner.class)
public class RealCallTest {
    /**
     * A new server is created for every test, so no handler state carries from one test to the
     * next.
     */
    private HttpServer server;
    /**
     * Holds the X-Device value the echo handler last received; it stays null until /echo is hit.
     */
    private String seenHeader;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 asks for
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            seenHeader = exchange.getRequestHeaders().getFirst("X-Device");
            byte[] body = readAll(exchange.getRequestBody());
            // Two values under one header name let the test see how the client merges a repeated
            // header.
            exchange.getResponseHeaders().put("Seen", Arrays.asList("one", "two"));
            // Passing body.length sends a fixed Content-Length. Echoing the request body back lets
            // the test compare what went out with what came in.
            exchange.sendResponseHeaders(201, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "gone".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static HttpClientConfig client() {
        HttpClientConfig.Builder builder = new HttpClientConfig.Builder();
        // The interceptor is added to the builder's list, so each call in these tests also passes
        // through the logging interceptor.
        builder.interceptors.add(new LoggingInterceptor(Logger3.Holder.instance.logger, 5));
        return new HttpClientConfig(builder);
    }

    /** A POST goes out with its headers and body; the status, headers and body come back. */
    @Test
    public void postsBodyAndHeadersAndReadsTheResponse() throws Exception {
        Request2.Builder builder = new Request2.Builder().setUrl(url("/echo"));
        builder.method = "POST";
        builder.headers.put("X-Device", "abc");
        builder.body = RequestBody2.create(null, "{\"id\":1}".getBytes(StandardCharsets.UTF_8));

        // execute blocks until the response returns, so the assertions below can read it straight
        // away.
        Response2 response = new RealCall(client(), new Request2(builder)).execute();

        assertEquals(201, response.code);
        assertEquals("{\"id\":1}", response.body.string());
        // both values, joined with ", " (the JDK's connection lists repeated headers in reverse)
        assertEquals(new HashSet<>(Arrays.asList("one", "two")),
                new HashSet<>(Arrays.asList(response.header("Seen").split(", "))));
        // This confirms the request header actually reached the server, not only the Request2
        // object.
        assertEquals("abc", seenHeader);
    }

    /** An error status still hands back the error body; a call runs once only. */
    @Test
    public void errorStatusKeepsItsBodyAndACallRunsOnce() throws Exception {
        RealCall call = new RealCall(client(), new Request2(new Request2.Builder().setUrl(url("/missing"))));
        Response2 response = call.execute();
        assertEquals(404, response.code);
        assertEquals("gone", response.body.string());
        try {
            call.execute();
            fail("a call ran twice");
        } catch (IllegalStateException expected) {
            // The second execute throws IllegalStateException. An empty runningSyncCalls then
            // shows the finished first call was removed and the rejected second one left no entry
            // behind.
            assertTrue(call.client.dispatcher.runningSyncCalls.isEmpty());
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, which ends the loop; each round copies only the n
        // bytes actually read.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
