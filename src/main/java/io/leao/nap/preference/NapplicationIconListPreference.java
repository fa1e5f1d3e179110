/*
 * Settings row that hosts a NapplicationIconListLayout and feeds it the napplications collection
 * and listSettings held on this preference. Binding checks four required views, wraps the icon
 * list in a Navigator binding and hands both values to the layout. It then hides the layout when
 * the collection is null or empty. getSummary applies the same size test the other way round, so
 * the row shows either its summary text or the icons, never both.
 */
package io.leao.nap.preference;

import app.compat.AppUtilsKt;
import io.leao.nap.preference.accent_color.ButtonAccentColorPreference;
import io.leao.nap.view.napplication.NapplicationIconListLayout;
import io.realm.OrderedRealmCollection;
import h0.Navigator;
import app.drawable.ScaleSpec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;

import app.view3.a_2;

public final class NapplicationIconListPreference extends ButtonAccentColorPreference {
    /**
     * Created on each bind; null before the first bind.
     */
    public Navigator binding;
    public ScaleSpec listSettings;
    public OrderedRealmCollection napplications;
    public NapplicationIconListPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
        setPersistent(false);
        setLayoutResource(2131493063);
    }

    /**
     * Reads through binding, so it can only be used after onBindViewHolder has created it; before
     * that, binding is null and this throws NullPointerException.
     */
    public final NapplicationIconListLayout getNapplicationIconListLayout() {
        Navigator navigator = this.binding;
        NapplicationIconListLayout napplicationIconListLayout = (NapplicationIconListLayout) navigator.napplicationIconListLayout;
        return napplicationIconListLayout;
    }

    @Override // androidx.preference.Preference
    public CharSequence getSummary() {
        OrderedRealmCollection orderedRealmCollection = this.napplications;
        // A null collection counts as size 0. E.g. size 0 returns the inherited summary, while
        // size 3 returns null so no summary text appears beside the icons.
        return (orderedRealmCollection != null ? orderedRealmCollection.size() : 0) > 0 ? null : super.getSummary();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        // missingId starts at the icon list id and is reassigned in each else branch, so the
        // exception reports whichever of the four lookups came back null first.
        int missingId = io.leao.nap.R.id.napplication_icon_list_layout;
        NapplicationIconListLayout napplicationIconListLayout = (NapplicationIconListLayout) a_2.d(itemView, io.leao.nap.R.id.napplication_icon_list_layout);
        if (napplicationIconListLayout != null) {
            if (a_2.d(itemView, android.R.id.summary) != null) {
                if (a_2.d(itemView, android.R.id.title) != null) {
                    if (a_2.d(itemView, android.R.id.widget_frame) != null) {
                        LinearLayout linearLayout = (LinearLayout) itemView;
                        this.binding = new Navigator(napplicationIconListLayout);
                        // The settings go to the layout before the collection, and both are passed
                        // even when null.
                        getNapplicationIconListLayout().setNapplicationListSettings(this.listSettings);
                        getNapplicationIconListLayout().setNapplications(this.napplications);
                        NapplicationIconListLayout napplicationIconListLayout2 = getNapplicationIconListLayout();
                        OrderedRealmCollection orderedRealmCollection = this.napplications;
                        // 8 and 0 are View.GONE and View.VISIBLE, so an empty list is removed from
                        // layout, matching getSummary's test.
                        napplicationIconListLayout2.setVisibility((orderedRealmCollection != null ? orderedRealmCollection.size() : 0) <= 0 ? 8 : 0);
                        return;
                    }
                    missingId = android.R.id.widget_frame;
                } else {
                    missingId = android.R.id.title;
                }
            } else {
                missingId = android.R.id.summary;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    public NapplicationIconListPreference(Context context) {
        this(context, null);
    }

    public NapplicationIconListPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, AppUtilsKt.resolveThemeAttr(context, 2130969601, android.R.attr.preferenceStyle));
    }

    public NapplicationIconListPreference(Context context, AttributeSet attributeSet, int i8) {
        this(context, attributeSet, i8, 0);
    }

    /** Rebinds the preference with the current napplications (IconListSyncCoroutine calls it). */
    @Override
    public void notifyChanged() {
        // Overriding as public exposes the protected Preference method to callers outside the
        // androidx preference package.
        super.notifyChanged();
    }
}
