/*
 * A shared singleton whose createCodec wraps the given boolean in a new TintManagerColors on every
 * call.
 */
package codec.provider;

import tint.TintManagerColors;

public final class BooleanCodecProvider extends NotificationChannelManager {
    public static final BooleanCodecProvider INSTANCE = new BooleanCodecProvider();

    @Override // codec.provider.NotificationChannelManager
    public final Object createCodec(boolean value) {
        return new TintManagerColors(value);
    }
}
