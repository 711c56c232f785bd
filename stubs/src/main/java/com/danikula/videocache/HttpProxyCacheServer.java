// Stand-in for AndroidVideoCache (com.danikula:videocache), which no registry serves: a proxy on 127.0.0.1 that
// serves each url from its cache file, and otherwise fetches it from the origin while writing the cache file.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getCacheDir(), "video-cache"), 0, 512L * 1024 * 1024);
    }

    private HttpProxyCacheServer(File cacheRoot, int maxCacheFilesCount, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheFilesCount = maxCacheFilesCount;
        this.maxCacheSize = maxCacheSize;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        Thread thread = new Thread(this::acceptLoop, "video-cache-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    /** The cached file's uri when the whole url is cached, else the proxy's address for it. */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        // Nothing checks that the proxy is still running, unlike the library, which pings its
        // server and hands back the original url when that fails.
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, name(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, name(url) + ".download");
    }

    public HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        return new HttpProxyCacheServerClients(url, this);
    }

    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                // Each connection gets its own thread and its own fetch from the origin; the
                // library shares one origin download among the clients of a url.
                new Thread(() -> serve(socket), "video-cache-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            long offset = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                if (line.toLowerCase().startsWith("range:") && line.contains("bytes=")) {
                    String from = line.substring(line.indexOf("bytes=") + 6).split("-")[0].trim();
                    offset = from.isEmpty() ? 0 : Long.parseLong(from);
                }
            }
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            OutputStream out = client.getOutputStream();
            File file = getCacheFile(url);
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    writeHeaders(out, file.length(), offset);
                    in.skip(offset);
                    copy(in, out, null);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            try (InputStream in = connection.getInputStream()) {
                long length = connection.getContentLengthLong();
                writeHeaders(out, offset > 0 && length >= 0 ? offset + length : length, offset);
                if (offset > 0) {
                    copy(in, out, null);
                    return;
                }
                File temporary = getTempCacheFile(url);
                try (OutputStream cache = new FileOutputStream(temporary)) {
                    copy(in, out, cache);
                }
                if (length < 0 || temporary.length() == length) {
                    temporary.renameTo(file);
                    trim();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // the player closed the connection or the origin failed: the request ends here
        }
    }

    private static void writeHeaders(OutputStream out, long total, long offset) throws IOException {
        StringBuilder headers = new StringBuilder(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (total >= 0) {
            headers.append("Content-Length: ").append(total - offset).append("\r\n");
            if (offset > 0) {
                headers.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append("\r\n");
            }
        }
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            if (cache != null) cache.write(buffer, 0, read);
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /** Drops the oldest complete files beyond the count and size limits. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null) return;
        // This orders files by write time only, since a cache hit in serve never touches a file;
        // the library's LRU trimming resets a file's modified time on each use.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long size = 0;
        for (int i = 0; i < files.length; i++) {
            size += files[i].length();
            if ((maxCacheFilesCount > 0 && i >= maxCacheFilesCount) || size > maxCacheSize) {
                files[i].delete();
            }
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private int maxCacheFilesCount;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long size) {
            maxCacheSize = size;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheFilesCount, maxCacheSize);
        }
    }
}
