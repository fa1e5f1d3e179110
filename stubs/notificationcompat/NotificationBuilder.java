// Stand-in for AndroidX NotificationCompat.Builder's internals that SnoozeScheduler sets directly
// (the real fields mContentTitle, mContentText, mContentIntent, mExtras and the setFlag helper are
// package-private or private): the fields are kept here and handed to the real
// builder's setters when the notification is built.
package notificationcompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder extends NotificationCompat.Builder {
    /** Holds the small icon and the flags set through setFlag until build copies them over. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Bundle extras;
    public NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence limitText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    /** Sound, vibration and lights from the system defaults (Notification.DEFAULT_ALL). */
    public void applyDefaults() {
        setDefaults(Notification.DEFAULT_ALL);
    }

    public void setFlag(int mask) {
        this.notification.flags |= mask;
    }

    @Override
    public Notification build() {
        setSmallIcon(this.notification.icon);
        setContentTitle(this.contentTitle);
        setContentText(this.contentText);
        setContentIntent(this.contentIntent);
        if (this.extras != null) {
            setExtras(this.extras);
        }
        if (this.style != null) {
            setStyle(this.style.toCompatStyle());
        }
        Notification built = super.build();
        built.flags |= this.notification.flags;
        return built;
    }
}
