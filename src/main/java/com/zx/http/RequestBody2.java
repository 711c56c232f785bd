/*
 * Turns text or bytes into a request body that always covers the whole byte array.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Base class for HTTP request bodies.
 */
public abstract class RequestBody2 {
    public static RequestBody2 create(MediaType2 mediaType, String content) {
        Charset.forName(StringDecoder.decode(""));
        // Text is always encoded as UTF-8. When the media type has no charset, a suffix is
        // appended to its text form and the result is parsed again, which yields null if that
        // parse fails.
        if (mediaType != null && mediaType.charset() == null) {
            Charset.forName(StringDecoder.decode(""));
            mediaType = MediaType2.parseOrNull(mediaType + StringDecoder.decode(""));
        }
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        return create(mediaType, bytes);
    }

    /**
     * Offset is fixed at 0 and the count at the array length, so the bounds check always passes
     * here, and the body holds every byte; a null array fails on the length read.
     */
    public static RequestBody2 create(MediaType2 contentType, byte[] bytes) {
        int length = bytes.length;
        long arrayLength = bytes.length;
        long offset = 0;
        long byteCount = length;
        // Checks offset and byte count against the bounds of the array
        if ((offset | byteCount) < 0L || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteBody(contentType, length, bytes, 0);
    }
}
