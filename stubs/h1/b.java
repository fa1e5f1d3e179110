// Stand-in for Glide's ByteBufferUtil.SafeArray (package-private in com.bumptech.glide.util), which
// media.transcode.ByteBufferTranscoder (GifDrawableBytesTranscoder's ByteBufferUtil.toBytes, inlined)
// builds over a buffer's backing array: a = the offset, b = the limit, c = the array.
package h1;

public final class b {
    public final int a;
    public final int b;
    public final byte[] c;

    public b(byte[] data, int offset, int limit) {
        this.c = data;
        this.a = offset;
        this.b = limit;
    }
}
