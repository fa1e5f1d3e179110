/*
 * Declares, as abstract methods, the edge geometry a side sheet needs, leaving each edge's answers
 * to subclasses. The static helpers beside them do not use that geometry. They write to a Parcel,
 * log under a "TRuntime."-prefixed tag, choose text from a Podcast or Episode with fallbacks,
 * cache a string resource, apply a dialog day/night step below API 29, bind two TextViews and
 * start a coroutine block.
 */
package ui.sidesheet;

import app.episodes.Episode;
import app.episodes.Podcast;

import app.view3.AppConstants;
import app.view3.LabelFormatter;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class SideSheetHelper {
    public abstract int getCollapsedOffset();
    public abstract int getDirection();
    public abstract int getExpandedOffset();
    public abstract float getFraction(int offset);
    public abstract int getHiddenOffset();
    public abstract int getMarginOffset(ViewGroup.MarginLayoutParams marginLayoutParams);
    public abstract int getMinOffset();
    public abstract int getParentOffset(CoordinatorLayout coordinatorLayout);
    public abstract int getViewOffset(View view);
    public abstract boolean isPositiveVelocity(float velocity);
    public abstract boolean isReleasedPastThreshold(View view, float velocity);
    public abstract boolean shouldDismissByVelocity(float velocityX, float velocityY);
    public abstract boolean shouldHide(View view);
    public abstract void updateMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int left, int leftMargin);

    /**
     * Layout: -1 for a null list; otherwise the size, then for each element either 1 followed by
     * its writeToParcel data or 0 for null. For example, [a, null] writes 2, 1, a's data, 0. A
     * reader must consume the same layout, and an element that is not a Parcelable fails the cast.
     */
    public static void writeParcelableList(Parcel parcel, ArrayList arrayList) {
        if (arrayList == null) {
            parcel.writeInt(-1);
            return;
        }
        int size = arrayList.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = (Parcelable) arrayList.get(i);
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * String.format runs only when the tag is loggable at level 3 (Log.DEBUG), so a disabled tag
     * skips formatting.
     */
    public static void logDebug(String tag, String message, Object arg) {
        String buildLogTag = buildLogTag(tag);
        if (Log.isLoggable(buildLogTag, 3)) {
            Log.d(buildLogTag, String.format(message, arg));
        }
    }

    /**
     * Logs at level 6 (Log.ERROR) with the exception attached, and only when the tag is loggable.
     */
    public static void logError(String tag, String message, Exception exception) {
        String buildLogTag = buildLogTag(tag);
        if (Log.isLoggable(buildLogTag, 6)) {
            Log.e(buildLogTag, message, exception);
        }
    }

    /**
     * Returns the podcast's language when non-null, otherwise its image URL, which may itself be
     * null. A null podcast gives null.
     */
    public static String getDisplayText(Podcast podcast) {
        String language;
        return (podcast == null || (language = podcast.getLanguage()) == null) ? podcast != null ? podcast.getImageUrl() : null : language;
    }

    /**
     * Fills the static AppConstants.name on first use only; later calls return the cached value
     * and ignore the context passed in.
     */
    public static String getCachedString(Context context) {
        if (AppConstants.name == null) {
            AppConstants.name = context.getString(2131886306);
        }
        String str = AppConstants.name;
        return str;
    }

    /**
     * Below API 26 the tag is cut to 23 characters. With the 9-character prefix, a 20-character
     * name keeps only its first 14 characters.
     */
    public static String buildLogTag(String str) {
        if (Build.VERSION.SDK_INT < 26) {
            String concat = "TRuntime.".concat(str);
            if (concat.length() > 23) {
                return concat.substring(0, 23);
            }
            return concat;
        }
        return "TRuntime.".concat(str);
    }

    /**
     * An empty URL counts as absent. The podcast URL wins only when non-empty; otherwise the
     * episode description is used, and if neither exists the result is null.
     */
    public static String resolveMessage(Episode episode, Podcast podcast) {
        String url;
        String str = null;
        if (podcast == null) {
            url = null;
        } else {
            url = podcast.getUrl();
        }
        if (url != null && url.length() != 0) {
            return url;
        }
        if (episode != null) {
            str = episode.getDescription();
        }
        return str;
    }

    /**
     * Gives the podcast URL only when the podcast exists and Intrinsics.areEqual returns false for that URL and
     * the episode description. Otherwise returns null.
     */
    public static String resolveDistinct(Episode episode, Podcast podcast) {
        // A non-null podcast can still give null, for example when its URL and the description are
        // both null.
        if (!Intrinsics.areEqual(podcast == null ? null : podcast.getUrl(), episode == null ? null : episode.getDescription()) && podcast != null) {
            return podcast.getUrl();
        }
        return null;
    }

    /**
     * Zero is InputType.TYPE_NULL; any other input type gives true.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Does nothing on API 29 and above. It acts only when the dialog is an AppCompatDialog whose getDelegate() is
     * non-null.
     */
    public static void applyLegacyDialogFix(DialogFragment fragment) {
        if (29 <= Build.VERSION.SDK_INT) {
            return;
        }
        Dialog dialog = fragment.getDialog();
        AppCompatDialog homeDialog = null;
        if (dialog instanceof AppCompatDialog) {
            homeDialog = (AppCompatDialog) dialog;
        }
        if (homeDialog != null) {
            AppCompatDelegate idleAction = homeDialog.getDelegate();
            if (idleAction != null) {
                idleAction.applyDayNight();
            }
        }
    }

    /**
     * The title is always set. The body shows the podcast label, or the default name in italic
     * (style 2) when the label is null or empty.
     */
    public static void bindTitleAndBody(LabelFormatter labelFormatter, TextView titleView, TextView bodyView, Episode episode, Podcast podcast) {
        titleView.setText(labelFormatter.formatSubtitle(episode, podcast));
        String label = labelFormatter.getLabel(podcast);
        if (label == null || label.length() == 0) {
            Context context = bodyView.getContext();
            bodyView.setText(labelFormatter.getDefaultName(context));
            bodyView.setTypeface(Typeface.defaultFromStyle(2));
            return;
        }
        bodyView.setText(label);
        // Resetting to the default typeface keeps an italic style from an earlier bind on the same
        // view from carrying over.
        bodyView.setTypeface(Typeface.DEFAULT);
    }

    public static void runAndComplete(Function2 block, kotlinx.coroutines.AbstractCoroutine receiver, kotlinx.coroutines.AbstractCoroutine completion) {
        try {
            // The block must be a BaseContinuationImpl. It becomes a continuation bound to
            // receiver and completion, is wrapped by the context's interceptor, and is resumed
            // with Unit in a way that honors cancellation.
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(((kotlin.coroutines.jvm.internal.BaseContinuationImpl) block).create(receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable throwable) {
            // Any throwable, including a failed cast, is first delivered to completion as a
            // failure result and then rethrown.
            completion.resumeWith(kotlin.ResultKt.createFailure(throwable));
            throw throwable;
        }
    }
}
