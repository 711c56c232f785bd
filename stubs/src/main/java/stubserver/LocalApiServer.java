package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's API server, whose hosts are hidden: a small HTTP server on this machine's loopback
 * address that answers the plain paths the code names with the data it holds in resources/stubserver/PATH.json.
 * The answer has the shape the app's request stack reads: the data under "data", and the success flag
 * under the key the code asks for, which is hidden and so reads as the empty key here. The app's common
 * header is sent under a hidden name too, which reads as empty: this server reads such header lines as they
 * come. Unknown paths get 404. Run: java -cp stubs/target/classes stubserver.LocalApiServer [port]
 */
public final class LocalApiServer {

    private final ServerSocket socket;

    private LocalApiServer(ServerSocket socket) {
        this.socket = socket;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static LocalApiServer start(int port) throws IOException {
        LocalApiServer server = new LocalApiServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(server::serve, "stub-api-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    /** The base URL that the app's base-URL override setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the client went away: take the next one
            }
        }
    }

    private static void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        if (requestLine == null || requestLine.split(" ").length < 2) {
            return;
        }
        int contentLength = 0;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                contentLength = Integer.parseInt(line.substring(15).trim());
            }
        }
        in.skip(contentLength);
        String path = URI.create(requestLine.split(" ")[1]).getPath().replaceAll("^/+", "");
        int status = 404;
        String body = "{\"msg\":\"no such path\"}";
        try (InputStream data = LocalApiServer.class.getResourceAsStream("/stubserver/" + path + ".json")) {
            if (data != null && !path.contains("..")) {
                status = 200;
                body = "{\"\":true,\"data\":" + new String(data.readAllBytes(), StandardCharsets.UTF_8).trim() + "}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json; charset=utf-8"
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        LocalApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("stub API server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
