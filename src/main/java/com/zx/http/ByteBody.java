/*
 * Holds a request body as byteCount bytes of content starting at offset. The interceptors cast
 * every request body to this type.
 */
package com.zx.http;

/** A request body held in memory. */
public final class ByteBody extends RequestBody2 {
    public final MediaType2 contentType;
    public final int byteCount;
    public final byte[] content;
    public final int offset;

    public ByteBody(MediaType2 contentType, int byteCount, byte[] content, int offset) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }
}
