/*
 * Wraps a response stream that can be read once. create stores the length and the stream in a
 * StreamBody, and bytes reads the stream to its end, closes it and checks the count against the
 * declared length. string decodes those bytes as UTF-8. Both bytes and close cast this object to
 * StreamBody.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody2 implements Closeable {

    /**
     * contentType is accepted but not stored; only the length and the stream reach the body.
     */
    public static ResponseBody2 create(final MediaType2 contentType, final long contentLength, InputStream content) {
        if (content == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        return new StreamBody(contentLength, content);
    }

    public final String string() throws IOException {
        byte[] bytes = bytes();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        Util.closeQuietly(((StreamBody) this).content);
    }

    final public byte[] bytes() throws IOException {
        final StreamBody body = (StreamBody) this;

        long contentLength = body.length;
        // A length above Integer.MAX_VALUE could not fit in one array, so it is refused before any
        // byte is read.
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException(StringDecoder.decode("") + contentLength);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        InputStream stream = body.content;
        // Reads in chunks of 1024 bytes until read returns -1.
        byte[] data = new byte[1024];
        int count;
        try {
            while ((count = stream.read(data)) != -1) { // 阻塞线程.读取请求返回结果。
                buffer.write(data, 0, count);
            }
        } finally {
            // The stream is closed even when a read throws, so a second call to bytes reads from a
            // closed stream.
            Util.closeQuietly(stream);
        }

        byte[] streamBytes = buffer.toByteArray();

        // A length of -1 means unknown and skips the check; for example, a declared 500 with 480
        // bytes read throws IOException.
        if (contentLength != -1 && contentLength != streamBytes.length) {
            throw new IOException(StringDecoder.decode("") + contentLength + StringDecoder.decode("") + streamBytes.length + StringDecoder.decode(""));
        }
        return streamBytes;
    }

    static class StreamBody extends ResponseBody2 {
        final long length;
        final InputStream content;

        StreamBody(long length, InputStream content) {
            this.length = length;
            this.content = content;
        }
    }
}
