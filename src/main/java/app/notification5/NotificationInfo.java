/*
 * Plain-string copy of the text parts of a Notification, plus its category and a caller-given post
 * time, that can go through a Parcel. The Notification constructor reads each standard extras
 * entry and stores it as a String or null. writeToParcel and the Parcel constructor carry the same
 * nine fields in one fixed order.
 */
package app.notification5;

import android.app.Notification;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationInfo implements Parcelable {
    public static final NotificationInfoCreator CREATOR;

    public final String category;

    public final String title;

    public final String text;

    public final String subText;

    public final String infoText;

    public final String summaryText;

    public final String bigText;

    // The app name the notification shows as its source (EXTRA_SUBSTITUTE_APP_NAME), null when absent.
    public final String source;

    public final long postTime;

    /**
     * postTime is taken from the caller, not from the notification.
     */
    public NotificationInfo(Notification notification, long postTime) {

        this.category = notification.category;

        // Each block below follows one rule: a missing extras bundle or a missing value gives
        // null, and otherwise the CharSequence is flattened with toString, dropping styling spans.
        // For example, a title "Hello" styled bold is stored as the plain string Hello.
        Bundle extras = notification.extras;
        String value1;
        if (extras != null) {
            CharSequence charSequence = extras.getCharSequence("android.title");
            if (charSequence != null) {
                value1 = charSequence.toString();
            }
            else {
                value1 = null;
            }
        }
        else {
            value1 = null;
        }
        this.title = value1;

        Bundle extras2 = notification.extras;
        // Starts as null and is replaced only when both the bundle and the value exist. This gives
        // the same result as the explicit else branches above.
        String value2 = null;
        if (extras2 != null) {
            CharSequence charSequence2 = extras2.getCharSequence("android.text");
            if (charSequence2 != null) {
                value2 = charSequence2.toString();
            }
        }

        this.text = value2;

        Bundle extras3 = notification.extras;
        String value3;
        if (extras3 != null) {
            CharSequence charSequence3 = extras3.getCharSequence("android.subText");
            if (charSequence3 != null) {
                value3 = charSequence3.toString();
            }
            else {
                value3 = null;
            }
        }
        else {
            value3 = null;
        }
        this.subText = value3;

        Bundle extras4 = notification.extras;
        String value4;
        if (extras4 != null) {
            CharSequence charSequence4 = extras4.getCharSequence("android.infoText");
            if (charSequence4 != null) {
                value4 = charSequence4.toString();
            }
            else {
                value4 = null;
            }
        }
        else {
            value4 = null;
        }

        this.infoText = value4;

        Bundle extras5 = notification.extras;

        String str2;
        if (extras5 != null) {
            CharSequence charSequence5 = extras5.getCharSequence("android.summaryText");
            if (charSequence5 != null) {
                str2 = charSequence5.toString();
            }
            else {
                str2 = null;
            }
        }
        else {
            str2 = null;
        }

        this.summaryText = str2;

        Bundle extras6 = notification.extras;

        String s = null;
        if (extras6 != null) {
            CharSequence charSequence6 = extras6.getCharSequence("android.bigText");
            if (charSequence6 != null) {
                s = charSequence6.toString();
            }
        }

        this.bigText = s;

        Bundle extras7 = notification.extras;
        // Same rule in one expression: a missing bundle or key gives null.
        CharSequence source = extras7 != null ? extras7.getCharSequence("android.substName") : null;
        this.source = source != null ? source.toString() : null;
        this.postTime = postTime;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");

        // The Parcel constructor reads in this exact order. A new field has to be added at the
        // same place in both.
        dest.writeString(this.category);

        dest.writeString(this.title);

        dest.writeString(this.text);

        dest.writeString(this.subText);

        dest.writeString(this.infoText);

        dest.writeString(this.summaryText);

        dest.writeString(this.bigText);

        dest.writeString(this.source);

        dest.writeLong(this.postTime);
    }

    static {
        CREATOR = new NotificationInfoCreator();
    }

    public NotificationInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // Strings come back as written, nulls included, with no empty-string substitution.
        this.category = parcel.readString();

        this.title = parcel.readString();

        this.text = parcel.readString();

        this.subText = parcel.readString();

        this.infoText = parcel.readString();

        this.summaryText = parcel.readString();

        this.bigText = parcel.readString();

        this.source = parcel.readString();

        this.postTime = parcel.readLong();
    }
}
