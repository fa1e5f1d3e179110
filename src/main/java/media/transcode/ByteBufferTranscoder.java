/*
 * Glide transcoder with two behaviours. Mode 0 returns its input unchanged, and any other mode
 * turns a GifDrawable's buffer into a BytesResource. INSTANCE is the pass-through that
 * TranscoderRegistry returns when no conversion is needed.
 */
package media.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferTranscoder implements ResourceTranscoder {

    public static final ByteBufferTranscoder INSTANCE = new ByteBufferTranscoder(0);
    public final int mode;

    public ByteBufferTranscoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transcode(Resource toTranscode, Options options) {
        // The mode is fixed at construction, and INSTANCE uses 0.
        switch (mode) {
            case 0:
                // Passes the resource through unchanged.
                return toTranscode;
            default: {
                // The input must wrap a GifDrawable, or the cast throws ClassCastException.
                ByteBuffer byteBuffer = ((GifDrawable) toTranscode.get()).getBuffer().asReadOnlyBuffer();
                int ignored = h1.c_2.a;
                h1.b arrayView;
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    byte[] array = byteBuffer.array();
                    int arrayOffset = byteBuffer.arrayOffset();
                    int limit = byteBuffer.limit();
                    arrayView = new h1.b(array, arrayOffset, limit);
                } else {
                    arrayView = null;
                }

                // Reuses the backing array when it covers the whole buffer, otherwise copies the bytes.
                byte[] bytes;
                if (arrayView != null && arrayView.a == 0
                        && arrayView.b == ((byte[]) arrayView.c).length) {
                    bytes = byteBuffer.array();
                } else {
                    // Copies bytes from position 0 up to the limit of a fresh duplicate, so the
                    // drawable's own buffer position is never moved. For example, limit 1024 gives
                    // a 1024-byte array.
                    ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                return new BytesResource(bytes);
            }
        }
    }
}
