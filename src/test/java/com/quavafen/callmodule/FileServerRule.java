/*
 * Runs the JDK's HttpServer on a port the system picks, one per test. A single handler on the root
 * context answers every path. url builds addresses against whatever port was bound.
 */
package com.quavafen.callmodule;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.rules.ExternalResource;

/** Serves the given bytes at every path on 127.0.0.1 (a video or picture to download); /missing answers 404. */
public class FileServerRule extends ExternalResource {

    private final byte[] body;
    private HttpServer server;

    public FileServerRule(byte[] body) {
        this.body = body;
    }

    @Override
    protected void before() throws IOException {
        // Port 0 asks the system for a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean missing = exchange.getRequestURI().getPath().startsWith("/missing");
            // A length of -1 tells HttpServer the 404 has no body. For the 200, the exact length
            // is sent up front.
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : body.length);
            // Closing the body stream ends the exchange, even when nothing was written.
            try (OutputStream out = exchange.getResponseBody()) {
                if (!missing) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }
}
