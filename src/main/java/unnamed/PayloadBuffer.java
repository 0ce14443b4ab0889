/*
 * SampleBuffer of a given capacity with an extra mutable position.
 */
package unnamed;

public final class PayloadBuffer extends SampleBuffer {

    public long position;

    public PayloadBuffer(int capacity) {
        super(capacity);
    }
}
