// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// ByteString: an immutable copy of bytes; f is the empty one, j copies a range, h() is the size,
// a(i) the byte at i.
package com.google.android.gms.internal.play_billing;

public final class n_2 {
    public static final n_2 f = new n_2(new byte[0]);

    private final byte[] bytes;

    private n_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static n_2 j(byte[] data, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        return new n_2(copy);
    }

    public int h() {
        return bytes.length;
    }

    public byte a(int index) {
        return bytes[index];
    }
}
