/*
 * Loads the notification icon on demand: invoke asks Glide, bound to the notifier's context, for
 * the same drawable resource with the shared default options, whatever variant was given. The
 * variant only selects a switch branch, and all five branches run identical code, so the variants
 * 2 and 4 used by NapNotifier produce the same request.
 */
package app.notification;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.NapApp;

import app.compat.ImageLoadingKt;

public final class NotificationIconLambda extends Lambda implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 3 use the default branch.
     */
    public final int variant;
    public final NapNotifier notifier;

    public NotificationIconLambda(NapNotifier napNotifier, int i) {
        super(0);
        this.variant = i;
        this.notifier = napNotifier;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new Glide request; this object keeps no result between calls.
        switch (this.variant) {
            case 0:
                // notifier.context must be the NapApp instance, or the cast throws
                // ClassCastException.
                RequestManager requestManager = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                return ImageLoadingKt.loadIcon(requestManager, 2131689472, ImageLoadingKt.defaultOptions);
            case 1:
                RequestManager requestManager2 = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager2, "with(...)");
                return ImageLoadingKt.loadIcon(requestManager2, 2131689472, ImageLoadingKt.defaultOptions);
            case 2:
                RequestManager requestManager3 = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager3, "with(...)");
                return ImageLoadingKt.loadIcon(requestManager3, 2131689472, ImageLoadingKt.defaultOptions);
            case 3:
                RequestManager requestManager4 = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager4, "with(...)");
                return ImageLoadingKt.loadIcon(requestManager4, 2131689472, ImageLoadingKt.defaultOptions);
            default:
                RequestManager requestManager5 = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager5, "with(...)");
                return ImageLoadingKt.loadIcon(requestManager5, 2131689472, ImageLoadingKt.defaultOptions);
        }
    }
}
