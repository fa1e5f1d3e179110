/*
 * Builds a support screen whose texts, enabled rows and visible panels depend on a Boolean premium
 * flag and on the billing manager's premiumState, and shows product prices once they are known.
 * onCreate resolves the flag: a saved bundle value comes first, otherwise a static value cached
 * from a Google Play services availability check. When the flag is TRUE, onCreate starts two
 * asynchronous product queries; it then inflates the layout, builds the binding and configures
 * every view from the billing state. refreshProductViews reads the proSubscription and
 * subSubscription fields and shows both prices only when both are known. onAccentColorChanged
 * recolors views and, outside dark theme, tints row backgrounds through tintDrawable.
 */
package io.leao.nap.activity;

import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetails;

import app.di.ApplicationComponentImpl;
import app.di.SingletonComponentImpl;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import app.premium.ActivityCallback;
import dagger.hilt.internal.GeneratedComponent;
import app.premium.PremiumBaseFragment;
import app.premium.SupportStateListener;

import kotlin.Lazy;

import app.billing.BillingManager;
import app.billing.PremiumState;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.actions.ActionClickListener;

import com.bumptech.glide.c_2;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.view.HtmlTextView;
import io.leao.nap.view.IconDoubleLineAccentColorLayout;
import io.leao.nap.view.MaxWidthFrameLayout;
import io.leao.nap.view.TrailTextView;

import java.lang.reflect.Field;
import java.util.List;

import app.resources.StringResources;

import app.view3.a_2;

import app.datetime.DateHolder;
import app.datetime.DateTimeManager;
import app.datetime.DateTextFormatter;

import app.compat.AppUtilsKt;
import app.compat.InsetFieldHolder;

@SuppressWarnings("CanBeFinal")
public final class SupportActivity extends PremiumBaseFragment {

    /**
     * Static, so it is shared by every instance; onCreate fills it from the availability check
     * only when no saved flag exists and it is still null, so later screens reuse the first
     * result.
     */
    public static Boolean cachedProState;

    /**
     * Assigned in inject; onCreate throws UninitializedPropertyAccessException if it is still null
     * when a purchase date has to be formatted into the headline.
     */
    public DateTextFormatter dateTimePrinter;

    /**
     * Null until onCreate has found every required view; getBinding throws while it is null.
     */
    public c_2 binding;
    /**
     * Set to true right after binding is assigned; refreshProductViews returns early while it is
     * false, so calls made before inflation do nothing.
     */
    public boolean bindingInflated;

    /**
     * Resolved in onCreate and saved under "20__key"; TRUE enables the product queries and the
     * purchase layouts, and any other value shows the non-purchase layout.
     */
    public Boolean premium;

    /**
     * The formatted one-time offer price is read from this product; if it is null, both price
     * views are hidden.
     */
    public ProductDetails proSubscription;
    /**
     * Only the first pricing phase of the first subscription offer is used as the second price; if
     * any link in that chain is missing, both price views are hidden.
     */
    public ProductDetails subSubscription;

    /**
     * Guards inject so that the dependency lookups run only on the first call.
     */
    public boolean initialized = false;

    public SupportActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 2));
    }

    /**
     * On the first call only, casts the generated component to the concrete application component
     * and pulls the handler, date holder, date-time manager, billing manager and date printer from
     * its providers; later calls return without touching the fields.
     */
    @Override
    public final void inject() {
        if (!initialized) {
            initialized = true;
            // The double cast throws ClassCastException if generatedComponent returns any other
            // implementation.
            ApplicationComponentImpl component = (ApplicationComponentImpl) (GeneratedComponent) generatedComponent();
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            handler = SingletonComponentImpl.createMainHandler(singletonComponent);
            dateTimeInfo = (DateHolder) component.dateTimeInfoProvider.get();
            dateTimeManager = (DateTimeManager) singletonComponent.dateTimeManagerProvider.get();
            premiumBillingManager = (BillingManager) singletonComponent.premiumBillingManagerProvider.get();
            dateTimePrinter = (DateTextFormatter) singletonComponent.dateTimePrinterProvider.get();
        }
    }

    /**
     * Reports a change only when the premium flag or its source differ; two states with the same
     * flag and source that differ only in purchaseTime yield false.
     */
    @Override
    public final boolean isPremiumChanged(PremiumState oldPremiumState, PremiumState newPremiumState) {
        return oldPremiumState.premium != newPremiumState.premium
                || oldPremiumState.source != newPremiumState.source;
    }

    /**
     * Calls super first, then recolors. Outside dark theme, the backgrounds of the three clickable
     * rows are tinted through tintDrawable. In either theme, the two price views take the accent
     * as text color and the two icon layouts take it as accent. getBinding throws if this runs
     * before onCreate has built the binding.
     */
    @Override
    public final void onAccentColorChanged(int accentColor) {
        super.onAccentColorChanged(accentColor);

        if (!isDarkTheme()) {
            Drawable drawable = ((LinearLayout) getBinding().k).getBackground();
            tintDrawable(drawable, accentColor);
            drawable = ((LinearLayout) getBinding().m).getBackground();
            tintDrawable(drawable, accentColor);
            drawable = ((LinearLayout) getBinding().h).getBackground();
            tintDrawable(drawable, accentColor);
        }

        ((TextView) getBinding().l).setTextColor(accentColor);
        ((TrailTextView) getBinding().n).setTextColor(accentColor);
        ((IconDoubleLineAccentColorLayout) getBinding().d).setAccentColor(accentColor);
        ((IconDoubleLineAccentColorLayout) getBinding().e).setAccentColor(accentColor);
    }

    // Applies the accent color to the GradientDrawable found inside ripple and inset wrappers.
    public static void tintDrawable(Drawable drawable, int accentColor) {
        // Unwraps recursively until a GradientDrawable gets the filter: a RippleDrawable passes on
        // only its layer 0, and an InsetDrawable passes on its inner drawable. Any other type, or
        // a null child, ends without change. Example: a ripple over an inset over a gradient shape
        // takes three calls before the filter is set.
        try {
            if (drawable instanceof RippleDrawable) {
                RippleDrawable rippleDrawable = (RippleDrawable) drawable;
                drawable = rippleDrawable.getDrawable(0);
                if (drawable != null) {
                    tintDrawable(drawable, accentColor);
                }
            } else if (drawable instanceof InsetDrawable) {
                InsetDrawable insetDrawable = (InsetDrawable) drawable;
                Lazy fieldLazy = InsetFieldHolder.lazyInsetField;
                Drawable child;
                // From API 23, InsetDrawable exposes getDrawable. On older versions the child is
                // read reflectively from the drawable's constant state through the field held by
                // InsetFieldHolder, and a null field leaves the drawable untinted.
                if (23 <= Build.VERSION.SDK_INT) {
                    child = insetDrawable.getDrawable();
                } else {
                    Field field = (Field) InsetFieldHolder.lazyInsetField.getValue();
                    child = (Drawable) (field != null ? field.get(insetDrawable.getConstantState()) : null);
                }
                if (child != null) {
                    tintDrawable(child, accentColor);
                }
            } else if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                // SRC_ATOP keeps the shape's own alpha, such as its corners, while replacing its
                // color with the accent.
                gradientDrawable.setColorFilter(new PorterDuffColorFilter(accentColor,
                        PorterDuff.Mode.SRC_ATOP));
            }
        } catch (Throwable thrown) {
            // Reflection can throw checked exceptions such as IllegalAccessException; sneakyThrow
            // rethrows the same throwable without wrapping it, and the leading throw satisfies the
            // compiler's flow check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so a recreated screen skips the availability
        // check and keeps its layout choice; a null flag is stored as null, and onCreate then
        // falls back to the cached value.
        outState.putSerializable("20__key", this.premium);
    }

    public final c_2 getBinding() {
        c_2 binding = this.binding;
        if (binding == null) {
            // Throws UninitializedPropertyAccessException naming "binding"; the following throw
            // null is never reached and only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Rebuilds the two price texts from the current product fields. Example: if proSubscription
     * has a one-time offer but subSubscription is still null, subMonthPriceString stays null and
     * both views are set GONE. Once both prices exist, the first view shows the one-time price and
     * the second shows a string resource with the subscription price inserted.
     */
    public final void refreshProductViews() {
        // Before onCreate builds the binding, getBinding would throw, so the method returns
        // quietly instead.
        if (!bindingInflated) {
            return;
        }

        ProductDetails proSubscription = this.proSubscription;
        OneTimePurchaseOfferDetails offerDetails;
        String proMonthPriceString;
        if (proSubscription != null && (offerDetails = proSubscription.getOneTimePurchaseOfferDetails()) != null) {
            proMonthPriceString = offerDetails.getFormattedPrice();
        } else {
            proMonthPriceString = null;
        }

        String subMonthPriceString = null;
        ProductDetails subSubscription = this.subSubscription;
        if (subSubscription != null) {
            // Any link may be null, and firstOrNull returns null for an empty list, so a missing
            // offer, phase list or phase leaves the price null instead of throwing.
            List offers = subSubscription.getSubscriptionOfferDetails();
            if (offers != null) {
                SubscriptionOfferDetails pricingPhase = (SubscriptionOfferDetails) kotlin.collections.CollectionsKt.firstOrNull(offers);
                if (pricingPhase != null) {
                    ProductDetails.PricingPhases pricingPhases = pricingPhase.getPricingPhases();
                    if (pricingPhases != null) {
                        List phaseList = pricingPhases.getPricingPhaseList();
                        if (phaseList != null) {
                            PricingPhase pricingPhase2 = (PricingPhase) kotlin.collections.CollectionsKt.firstOrNull(phaseList);
                            if (pricingPhase2 != null) {
                                subMonthPriceString = pricingPhase2.getFormattedPrice();
                            }
                        }
                    }
                }
            }
        }

        // One missing price hides both views together; a lone price is not shown.
        if (proMonthPriceString == null || subMonthPriceString == null) {
            ((TextView) getBinding().l).setVisibility(View.GONE);
            ((TrailTextView) getBinding().n).setVisibility(View.GONE);
        } else {
            TextView subtitleText = (TextView) getBinding().l;
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(proMonthPriceString);
            TrailTextView trailText = (TrailTextView) getBinding().n;
            trailText.setVisibility(View.VISIBLE);
            trailText.setText(getString(2131886745, subMonthPriceString));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Defaults that stay unless a branch below overrides them: info panel VISIBLE (0), title
        // enabled, no replacement buy-button text.
        int infoVisibility = 0;
        boolean titleEnabled = true;
        super.onCreate(savedInstanceState);
        Integer buyButtonTextId = null;

        // A flag saved by onSaveInstanceState wins over the cached one; the bundle is null on a
        // first launch.
        Boolean premium = (Boolean) (savedInstanceState != null ? savedInstanceState.get("20__key") : null);

        if (premium == null) {
            if (cachedProState == null) {
                // A result of 0, or one of the codes 1, 2, 3 and 9, stores true, and any other
                // code stores false. Because the result is kept in the static field, the check
                // runs only while that field is null.
                int availability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                boolean available;
                if (availability != 0) {
                    int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                    if (availability != 1 && availability != 2 && availability != 3 && availability != 9) {
                        available = false;
                    } else {
                        available = true;
                    }
                } else {
                    available = true;
                }
                cachedProState = available;
            }
            premium = cachedProState;
            // The branch above leaves a non-null Boolean in cachedProState, so this check does not
            // fail.
            Intrinsics.checkNotNull(premium);
        }

        this.premium = premium;

        Boolean trueValue = Boolean.TRUE;
        // Only a TRUE flag queries the two products. Each listener gets this screen and an index:
        // 0 for the in-app product and 1 for the subscription. The queries are asynchronous, so
        // the product fields may still be null when refreshProductViews runs at the end of this
        // method.
        if (premium.equals(trueValue)) {
            getPremiumBillingManager().queryProductDetailsAsync("pro_month_1", "inapp",
                    new SupportStateListener(this, 0));
            getPremiumBillingManager().queryProductDetailsAsync("sub_month_1", "subs",
                    new SupportStateListener(this, 1));
        }

        // Inflated without a parent; its root is the LinearLayout later handed to setContentView.
        View view = getLayoutInflater().inflate(2131492899, null, false);
        // Each lookup first stores its ID in missingId. When any lookup returns null, the nested
        // ifs fall through to the end, and the exception names that exact resource.
        int missingId = 2131296840;
        MaxWidthFrameLayout maxWidthLayout = (MaxWidthFrameLayout) a_2.d(view, 2131296840);
        if (maxWidthLayout != null) {
            missingId = 2131296841;
            View contentView = a_2.d(view, 2131296841);
            if (contentView != null) {
                missingId = 2131296842;
                IconDoubleLineAccentColorLayout accentIconButtonLayout = (IconDoubleLineAccentColorLayout) a_2.d(view, 2131296842);
                if (accentIconButtonLayout != null) {
                    missingId = 2131296843;
                    IconDoubleLineAccentColorLayout iconButtonLayout = (IconDoubleLineAccentColorLayout) a_2.d(view, 2131296843);
                    if (iconButtonLayout != null) {
                        missingId = 2131296844;
                        HtmlTextView topText = (HtmlTextView) a_2.d(view, 2131296844);
                        if (topText != null) {
                            missingId = 2131296845;
                            TextView titleView = (TextView) a_2.d(view, 2131296845);
                            if (titleView != null) {
                                missingId = 2131296846;
                                LinearLayout middleLayout = (LinearLayout) a_2.d(view, 2131296846);
                                if (middleLayout != null) {
                                    missingId = 2131296847;
                                    TextView bottomText = (TextView) a_2.d(view, 2131296847);
                                    if (bottomText != null) {
                                        missingId = 2131296848;
                                        LinearLayout infoLayout = (LinearLayout) a_2.d(view, 2131296848);
                                        if (infoLayout != null) {
                                            missingId = 2131296849;
                                            LinearLayout proMonthLayout = (LinearLayout) a_2.d(view, 2131296849);
                                            if (proMonthLayout != null) {
                                                missingId = 2131296850;
                                                TextView subtitleText = (TextView) a_2.d(view, 2131296850);
                                                if (subtitleText != null) {
                                                    missingId = 2131296851;
                                                    LinearLayout subMonthLayout = (LinearLayout) a_2.d(view, 2131296851);
                                                    if (subMonthLayout != null) {
                                                        missingId = 2131296852;
                                                        TrailTextView trailText = (TrailTextView) a_2.d(view, 2131296852);
                                                        if (trailText != null) {
                                                            missingId = 2131296896;
                                                            // The toolbar is only checked for presence; it is
                                                            // not kept in the binding.
                                                            if ((Toolbar) a_2.d(view, 2131296896) != null) {
                                                                binding = new c_2((LinearLayout) view, maxWidthLayout, contentView,
                                                                        accentIconButtonLayout, iconButtonLayout, topText, titleView,
                                                                        middleLayout, bottomText, infoLayout, proMonthLayout,
                                                                        subtitleText, subMonthLayout, trailText);
                                                                // Set right after the binding exists, so
                                                                // refreshProductViews can do its work from here on.
                                                                bindingInflated = true;

                                                                ((LinearLayout) getBinding().k)
                                                                        .setOnClickListener(new ActionClickListener(this, 0));

                                                                ((LinearLayout) getBinding().m)
                                                                        .setOnClickListener(new ActionClickListener(this, 1));

                                                                ((LinearLayout) getBinding().h)
                                                                        .setOnClickListener(new ActionClickListener(this, 2));

                                                                ((IconDoubleLineAccentColorLayout) getBinding().d)
                                                                        .setOnClickListener(new ActionClickListener(this, 3));

                                                                ((IconDoubleLineAccentColorLayout) getBinding().e)
                                                                        .setOnClickListener(new ActionClickListener(this, 4));

                                                                // The root given to setContentView is the same
                                                                // inflated view passed first to the binding; the
                                                                // five rows and layouts above already have their
                                                                // click listeners, indexed 0 to 4.
                                                                LinearLayout root = (LinearLayout) getBinding().a;
                                                                setContentView(root);

                                                                // isPro comes from the resolved flag. The other
                                                                // three values are read once from the billing
                                                                // manager's current premiumState, so later state
                                                                // changes do not redo this setup.
                                                                boolean isPro = Intrinsics.areEqual(this.premium, trueValue);
                                                                boolean isSubscription = getPremiumBillingManager().premiumState.premium;
                                                                int premiumState = getPremiumBillingManager().premiumState.source;
                                                                long premiumCheckDate = getPremiumBillingManager().premiumState.purchaseTime;

                                                                // Defaults kept by every path that does not override
                                                                // them: this header text and the content panel GONE
                                                                // (8).
                                                                int headerTextId = 2131886118;
                                                                int contentVisibility = 8;
                                                                int headlineTextId;
                                                                String headlineText;
                                                                boolean hasPremiumButton;
                                                                boolean hasSubscriptionButton;
                                                                int middleVisibility;

                                                                // update text:

                                                                if (isPro) {
                                                                    // The labelled block resolves the purchase branch.
                                                                    // Source 2 and the purchaseTime <= 0 case break out
                                                                    // early with their own texts. Source 1 and a
                                                                    // positive purchaseTime fall through to the shared
                                                                    // assignments, which hide the offer, disable the
                                                                    // purchase rows and switch the header. Example:
                                                                    // subscribed with source 0 and purchaseTime 0 breaks
                                                                    // out with the offer shown, just like the
                                                                    // unsubscribed path.
                                                                    headlineTextId = 2131886735;
                                                                    int offerVisibility;
                                                                    resolve:
                                                                    {
                                                                        if (isSubscription) {
                                                                            if (premiumState != 1) {
                                                                                if (premiumState == 2) {
                                                                                    buyButtonTextId = 2131886742;
                                                                                    headlineText = getString(2131886739);
                                                                                    headerTextId = 2131886117;
                                                                                    headlineTextId = 2131886734;
                                                                                    offerVisibility = 8;
                                                                                    hasPremiumButton = false;
                                                                                    break resolve;
                                                                                }
                                                                                // A non-positive purchaseTime is handled like no
                                                                                // subscription: offer shown and purchase rows
                                                                                // enabled.
                                                                                if (0L >= premiumCheckDate) {
                                                                                    headlineText = getString(2131886736);
                                                                                    offerVisibility = 0;
                                                                                    hasPremiumButton = true;
                                                                                    break resolve;
                                                                                }
                                                                                buyButtonTextId = 2131886741;
                                                                                // purchaseTime is epoch milliseconds, converted in
                                                                                // the device's default zone before being formatted
                                                                                // into the headline.
                                                                                ZonedDateTime purchaseDateTime = ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(premiumCheckDate), ZoneId.systemDefault());
                                                                                DateTextFormatter dateTimePrinter = this.dateTimePrinter;
                                                                                if (dateTimePrinter == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                                                                                    throw null;
                                                                                }
                                                                                headlineText = getString(2131886737,
                                                                                        AppUtilsKt.formatLocalDateTime(purchaseDateTime, dateTimePrinter));
                                                                            } else {
                                                                                buyButtonTextId = 2131886742;
                                                                                headlineText = getString(2131886738);
                                                                            }
                                                                            headlineTextId = 2131886733;
                                                                            offerVisibility = 8;
                                                                            hasPremiumButton = false;
                                                                            headerTextId = 2131886116;
                                                                        } else {
                                                                            headlineText = getString(2131886736);
                                                                            offerVisibility = 0;
                                                                            hasPremiumButton = true;
                                                                        }
                                                                    }
                                                                    // The two panels swap. Offer shown (0) makes the
                                                                    // middle panel GONE and the info panel VISIBLE.
                                                                    // Offer hidden (8) leaves infoVisibility at 0, so
                                                                    // the middle panel becomes VISIBLE and the info
                                                                    // panel GONE. The subscription row is enabled
                                                                    // exactly when the purchase rows are not.
                                                                    if (offerVisibility == 0) {
                                                                        infoVisibility = 8;
                                                                    }
                                                                    hasSubscriptionButton = !hasPremiumButton;
                                                                    middleVisibility = infoVisibility;
                                                                    infoVisibility = offerVisibility;
                                                                } else {
                                                                    // Non-purchase branch: generic texts, middle panel
                                                                    // GONE, title disabled, all three rows disabled and
                                                                    // content panel VISIBLE, while the info panel keeps
                                                                    // its default VISIBLE.
                                                                    headlineText = getString(2131886736);
                                                                    headlineTextId = 2131886732;
                                                                    middleVisibility = 8;
                                                                    titleEnabled = false;
                                                                    hasPremiumButton = false;
                                                                    hasSubscriptionButton = false;
                                                                    contentVisibility = 0;
                                                                }

                                                                // All paths meet here to apply the chosen values;
                                                                // the frame's max width picks one of two dimensions
                                                                // depending on whether the info panel is VISIBLE.
                                                                setTitle(headerTextId);

                                                                ((HtmlTextView) getBinding().f).setText(headlineTextId);

                                                                ((MaxWidthFrameLayout) getBinding().b).setMaxWidth(infoVisibility == 0
                                                                        ? StringResources.getDimensionPixelSize(this, 2131166075)
                                                                        : StringResources.getDimensionPixelSize(this, 2131166074));

                                                                ((LinearLayout) getBinding().j).setVisibility(infoVisibility);

                                                                ((LinearLayout) getBinding().k).setEnabled(hasPremiumButton);
                                                                ((LinearLayout) getBinding().m).setEnabled(hasPremiumButton);

                                                                ((LinearLayout) getBinding().h).setVisibility(middleVisibility);
                                                                ((LinearLayout) getBinding().h).setEnabled(hasSubscriptionButton);

                                                                // Only the subscribed paths set a buy-button text;
                                                                // otherwise the layout's own text is left in place.
                                                                if (buyButtonTextId != null) {
                                                                    ((TextView) getBinding().i).setText(buyButtonTextId.intValue());
                                                                }

                                                                ((View) getBinding().c).setVisibility(contentVisibility);

                                                                ((TextView) getBinding().g).setEnabled(titleEnabled);
                                                                ((TextView) getBinding().g).setText(headlineText);

                                                                // Fills the prices now; if the product fields are
                                                                // still null here, both price views end up GONE.
                                                                refreshProductViews();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource name shown in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
