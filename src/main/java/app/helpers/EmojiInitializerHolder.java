/*
 * Lazily creates one process-wide EmojiInitializer and returns it on every later call. Creation
 * and reads happen under the INSTANCE lock, so concurrent first calls build only one. The
 * application context is preferred, with a fallback to the given context when it is null, and the
 * context arguments of later calls are ignored.
 */
package app.helpers;

import android.content.Context;

public final class EmojiInitializerHolder {
    public static final EmojiInitializerHolder INSTANCE;
    public EmojiInitializer instance;

    static {
        EmojiInitializerHolder emojiInitializerHolder = new EmojiInitializerHolder();
        emojiInitializerHolder.instance = null;
        INSTANCE = emojiInitializerHolder;
    }

    public static EmojiInitializer getInstance(Context context) {
        EmojiInitializerHolder emojiInitializerHolder = INSTANCE;
        EmojiInitializer result;
        synchronized (emojiInitializerHolder) {
            if (emojiInitializerHolder.instance == null) {
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                emojiInitializerHolder.instance = new EmojiInitializer(applicationContext, false);
            }
            result = emojiInitializerHolder.instance;
        }
        return result;
    }
}
