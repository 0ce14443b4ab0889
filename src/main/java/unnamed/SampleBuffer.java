/*
 * Holds a heap ByteBuffer of fixed capacity, allocated at construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public class SampleBuffer {

    public final ByteBuffer data;

    public SampleBuffer(int capacity) {
        data = ByteBuffer.allocate(capacity);
    }
}
