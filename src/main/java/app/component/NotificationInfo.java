/*
 * Serves two roles through the same fields. The first constructor wraps a status bar notification:
 * it keeps the notification and its source package and defers eight further values to kotlin Lazy
 * holders. The second constructor stores the views of a screen layout in those fields. getAppLabel
 * resolves the owning app's label through PackageManager once and caches it in appLabel.
 */
package app.component;

import android.app.Notification;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.widget.LinearLayout;

import app.compat.TextUtilsKt;
import app.notify.util.NotificationUtils;

import io.leao.nap.view.FocuslessNestedScrollView;
import io.leao.nap.view.FooterContainer;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.FormItemSpinnerLayout;
import io.leao.nap.view.recyclerview.RecyclerViewNap;

public final class NotificationInfo {

    /**
     * Fields are typed Object because the two constructors store unrelated kinds of values in
     * them.
     */
    public final Object notification;
    public final Object packageName;
    public final Object contentTitle;
    public final Object contentText;
    public final Object contentInfo;
    public final Object tickerText;
    public final Object extras;
    public final Object category;
    public final Object largeIcon;
    public final Object actions;
    /**
     * Cache for getAppLabel, where null means not yet resolved. getAppLabel works only on
     * instances built from a notification. The view constructor stores a scroll view here and a
     * non-String packageName, so the String casts would throw.
     */
    public Object appLabel;

    public NotificationInfo(
        final StatusBarNotification sbno
    ) {
        super();

        // A null sbno throws at this point, before anything is read from it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sbno, "sbno");

        Notification notification = sbno.getNotification();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "getNotification(...)");

        this.notification = notification;
        this.packageName = NotificationUtils.getSourcePackage(sbno);
        // Each kotlin Lazy runs its initializer once, on the first value access, and then keeps
        // the result. The eight holders get distinct selectors 0 to 7 together with this instance.
        this.contentTitle = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                7
            )
        );

        this.contentText = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                6
            )
        );

        this.contentInfo = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                4
            )
        );

        this.tickerText = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                1
            )
        );

        this.extras = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                5
            )
        );

        this.category = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                0
            )
        );

        this.largeIcon = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                3
            )
        );

        this.actions = kotlin.LazyKt.lazy(
            new u4.a_2(
                this,
                2
            )
        );
    }

    /**
     * Stores each view as given. Nothing here is lazy, and appLabel starts out holding a view.
     */
    public NotificationInfo(
        final FooterContainer notification,
        final RecyclerViewNap contentTitle,
        final FormItemSpinnerLayout extras,
        final RecyclerViewNap contentText,
        final RecyclerViewNap contentInfo,
        final FooterLayout largeIcon,
        final FooterContainer packageName,
        final LinearLayout actions,
        final FocuslessNestedScrollView appLabel,
        final RecyclerViewNap tickerText,
        final FormItemSpinnerLayout category
    ) {
        super();

        this.notification = notification;
        this.contentTitle = contentTitle;
        this.extras = extras;
        this.contentText = contentText;
        this.contentInfo = contentInfo;
        this.largeIcon = largeIcon;
        this.packageName = packageName;
        this.actions = actions;
        this.appLabel = appLabel;
        this.tickerText = tickerText;
        this.category = category;
    }

    public final String getAppLabel(
        final PackageManager packageManager
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageManager, "packageManager");

        // The lookup runs only once per instance. An empty label from an unknown package is cached
        // too, so a failed lookup is not retried.
        if (
            (String) this.appLabel == null
        ) {
            String label = "";

            try {
                // Flags 0 ask for no optional application metadata.
                PackageItemInfo applicationInfo = packageManager
                .getApplicationInfo(
                    (String) this.packageName,
                    0
                );

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");

                // The loaded label goes through normalizeOrEmpty before it is cached.
                label = TextUtilsKt.normalizeOrEmpty(
                    applicationInfo.loadLabel(packageManager)
                    .toString()
                );
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown package: the label stays empty.
            }

            this.appLabel = label;
        }

        String indexedLabel = (String) this.appLabel;

        // After the branch above the cache is always set on this path, so this check only confirms
        // the cast result.
        kotlin.jvm.internal.Intrinsics.checkNotNull(indexedLabel);

        return indexedLabel;
    }
}
