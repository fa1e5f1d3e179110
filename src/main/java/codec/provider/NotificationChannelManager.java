package codec.provider;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Creates one object for a context's theme: create(context) passes createCodec whether the context
 * shows the dark (night) theme, which BooleanCodecProvider turns into the host's tint colors.
 */
public abstract class NotificationChannelManager {

    public abstract Object createCodec(boolean value);

    public final Object create(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return createCodec(nightMode == Configuration.UI_MODE_NIGHT_YES);
    }
}
