// Stand-in for the static state of Glide's ByteBufferUtil (private in com.bumptech.glide.util) that
// media.transcode.ByteBufferTranscoder (its toBytes, inlined) reads: a = the size of its shared
// buffer, 16 KiB.
package h1;

public final class c_2 {
    public static final int a = 16384;

    private c_2() {
    }
}
