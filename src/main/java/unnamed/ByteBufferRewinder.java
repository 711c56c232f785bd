/*
 * Lets a ByteBuffer be read again from its start. The Factory wraps data cast to ByteBuffer, and
 * rewindAndGet resets the position to 0 and returns that same buffer. cleanup does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 将 ByteBuffer 重置到起始位置后返回
 */
public class ByteBufferRewinder implements DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public Object rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Factory for producing {@link ByteBufferRewinder ByteBufferRewinders} from {@link ByteBuffer
     * ByteBuffers}.
     */
    public static class Factory implements DataRewinder.Factory {

        @NonNull
        @Override
        public DataRewinder build(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
