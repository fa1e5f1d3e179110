package app.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.IconCompat;

/**
 * A launcher shortcut as this app describes it (the project's copy of AndroidX's ShortcutInfoCompat,
 * with the members its callers use): id, short and long labels, the message a disabled one shows, the intents it opens (the last one is the
 * one legacy launchers get) and an optional icon. ShortcutHelper pins it, loads its icon and turns
 * it into a platform ShortcutInfo.
 */
public class ShortcutInfo {
    public Context context;
    public String id;
    public CharSequence shortLabel;
    public CharSequence longLabel;
    public CharSequence disabledMessage;
    public Intent[] intents;
    public IconCompat icon;

    /** The platform form of this shortcut (API 25 and above). */
    @RequiresApi(25)
    public android.content.pm.ShortcutInfo toShortcutInfo() {
        android.content.pm.ShortcutInfo.Builder builder = new android.content.pm.ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIntents(intents);
        if (longLabel != null) {
            builder.setLongLabel(longLabel);
        }
        if (disabledMessage != null) {
            builder.setDisabledMessage(disabledMessage);
        }
        if (icon != null) {
            builder.setIcon(icon.toIcon(context));
        }
        return builder.build();
    }
}
