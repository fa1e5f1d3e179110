/*
 * Loads a notification image on demand: invoke reads the current contents of two shared Ref
 * holders, an image source string and a text used to build request options, and passes them to
 * ImageLoadingKt.loadImage through a Glide manager bound to the notifier's context. Both switch
 * branches run the same code.
 */
package app.notification;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import io.leao.nap.NapApp;

import app.compat.ImageLoadingKt;

import com.bumptech.glide.request.RequestOptions;

public final class NotificationImageLambda extends Lambda implements Function0 {
    public final int variant;
    public final NapNotifier notifier;
    /**
     * The Ref holders are read when invoke runs, not at construction, so a value a caller stores
     * in element after creating the lambda is the one used.
     */
    public final Ref.ObjectRef imageSource;
    public final Ref.ObjectRef optionText;

    public NotificationImageLambda(NapNotifier napNotifier, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, int i) {
        super(0);
        this.variant = i;
        this.notifier = napNotifier;
        this.imageSource = objectRef;
        this.optionText = objectRef2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                RequestManager requestManager = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                // The options are locked after the text is applied, so they cannot be changed
                // afterwards.
                return ImageLoadingKt.loadImage(requestManager, (String) this.imageSource.element, (RequestOptions) ImageLoadingKt.applyTextOptions(new RequestOptions(), (String) this.optionText.element).lock());
            default:
                RequestManager requestManager2 = Glide.with((NapApp) this.notifier.context);
                Intrinsics.checkNotNullExpressionValue(requestManager2, "with(...)");
                return ImageLoadingKt.loadImage(requestManager2, (String) this.imageSource.element, (RequestOptions) ImageLoadingKt.applyTextOptions(new RequestOptions(), (String) this.optionText.element).lock());
        }
    }
}
