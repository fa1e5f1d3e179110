/*
 * Shows an introductory screen of expandable blocks and buttons, and closes itself once a
 * notification-listener check passes. onCreate inflates the layout, checks every required view
 * (header children separately), builds the binding and attaches click listeners.
 * onAccentColorChanged recolors the toolbar or header and the accent layouts. checkPurchaseResult
 * is driven by onStartedChanged and by onActivityResult for request code 2, and the firstRun flag
 * limits the listener check to one run after each stop.
 */
package io.leao.nap.activity;

import app.premium.SwitchRunnable;

import app.ui.base.HiltBaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.actions.ExpandableClickListener;
import app.actions.WelcomeClickListener;

import app.layout.ViewDelegate;

import h0.Navigator;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.view.BelowStatusBarHeaderLinearLayout;
import io.leao.nap.view.DummyIconTitleButtonAccentColorLayout;
import io.leao.nap.view.ExpandableBlockLayout;
import io.leao.nap.view.ExpandableIconDoubleLineButtonAccentColorLayout;
import io.leao.nap.view.TitleText1Button;

import app.component.SettingsBinding;

import app.view3.a_2;

import app.compat.TextUtilsKt;

import app.helpers.AppHelpers;

@SuppressWarnings("CanBeFinal")
public final class WelcomeActivity extends HiltBaseActivity {

    /**
     * Null until onCreate has found all required views; getBinding throws while it is null.
     */
    public SettingsBinding binding;

    /**
     * True at first and again after each stop; the first checkPurchaseResult call afterwards
     * clears it and runs the notification-listener check, and later calls skip that check.
     */
    public boolean firstRun = true;

    /**
     * Example: when request 2 returns and the check has already run since the last start, only the
     * toast is shown. If firstRun is still true, the check runs first; if the listener is enabled,
     * finish() is called and isFinishing() then suppresses the toast.
     */
    public final void checkPurchaseResult(boolean showPurchasedResult) {
        if (this.firstRun) {
            this.firstRun = false;
            int state = NotificationListener.unusedFlags;
            if (AppHelpers.isNotificationListenerEnabled(this)) {
                finish();
            }
        }
        if (!isFinishing() && showPurchasedResult) {
            TextUtilsKt.showLongToast(this, 2131886783);
        }
    }

    public final SettingsBinding getBinding() {
        SettingsBinding binding = this.binding;
        if (binding == null) {
            // Throws UninitializedPropertyAccessException naming "binding" when onCreate has not
            // built it; the throw null only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void onStartedChanged(boolean started) {
        // A start runs the check without a toast; a stop re-arms firstRun so the next start checks
        // again.
        if (started) {
            checkPurchaseResult(false);
        } else {
            this.firstRun = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492900, null, false);
        // Each lookup first stores its ID in missingId, so a null result falls through the nested
        // ifs to a NullPointerException that names that resource.
        int missingId = 2131296462;
        View toolbarView = a_2.d(view, 2131296462);
        missing:
        {
            if (toolbarView != null) {
                ViewDelegate toolbarBinding = new ViewDelegate(toolbarView);
                missingId = 2131296511;
                LinearLayout contentLayout = (LinearLayout) a_2.d(view, 2131296511);
                if (contentLayout != null) {
                    missingId = 2131296676;
                    DummyIconTitleButtonAccentColorLayout accentIconButton = (DummyIconTitleButtonAccentColorLayout) a_2.d(view,
                            2131296676);
                    if (accentIconButton != null) {
                        missingId = 2131296768;
                        if ((ScrollView) a_2.d(view, 2131296768) != null) {
                            missingId = 2131296922;
                            View headerView = a_2.d(view, 2131296922);
                            if (headerView != null) {
                                // Header children are looked up on headerView and tracked in
                                // missingHeaderId, so a missing child is reported through the
                                // header's own resources by the inner throw.
                                int missingHeaderId = 2131296923;
                                if ((ImageView) a_2.d(headerView, 2131296923) != null) {
                                    missingHeaderId = 2131296924;
                                    if ((TextView) a_2.d(headerView, 2131296924) != null) {
                                        missingHeaderId = 2131296925;
                                        if ((TextView) a_2.d(headerView, 2131296925) != null) {
                                            // The header is wrapped only after its three children
                                            // are confirmed; the scroll view, the header's image
                                            // and texts and the three expandable row layouts are
                                            // only checked for presence and are not stored.
                                            Navigator iconButtonBinding = new Navigator((BelowStatusBarHeaderLinearLayout) headerView);
                                            missingId = 2131296926;
                                            if ((ExpandableIconDoubleLineButtonAccentColorLayout) a_2.d(view,
                                                    2131296926) != null) {
                                                missingId = 2131296927;
                                                ExpandableBlockLayout expandableTop = (ExpandableBlockLayout) a_2.d(view,
                                                        2131296927);
                                                if (expandableTop != null) {
                                                    missingId = 2131296928;
                                                    TitleText1Button titleButton = (TitleText1Button) a_2.d(view,
                                                            2131296928);
                                                    if (titleButton != null) {
                                                        missingId = 2131296929;
                                                        if ((ExpandableIconDoubleLineButtonAccentColorLayout) a_2.d(view,
                                                                2131296929) != null) {
                                                            missingId = 2131296930;
                                                            ExpandableBlockLayout expandableMiddle = (ExpandableBlockLayout) a_2.d(view,
                                                                    2131296930);
                                                            if (expandableMiddle != null) {
                                                                missingId = 2131296931;
                                                                if ((ExpandableIconDoubleLineButtonAccentColorLayout) a_2.d(view,
                                                                        2131296931) != null) {
                                                                    missingId = 2131296932;
                                                                    ExpandableBlockLayout expandableBottom = (ExpandableBlockLayout) a_2.d(view,
                                                                            2131296932);
                                                                    if (expandableBottom != null) {
                                                                        this.binding = new SettingsBinding((LinearLayout) view, toolbarBinding,
                                                                                contentLayout, accentIconButton, iconButtonBinding, expandableTop,
                                                                                titleButton, expandableMiddle, expandableBottom);

                                                                        // Listener indices do not follow the field names'
                                                                        // top, middle, bottom order: top gets 0, bottom gets
                                                                        // 1 and middle gets 2.
                                                                        ExpandableClickListener expandableClickListener = new ExpandableClickListener(this, 0);
                                                                        getBinding().expandableTop.setOnClickListener(expandableClickListener);

                                                                        getBinding().titleButton.setOnClickListener(new WelcomeClickListener(this, 0));

                                                                        expandableClickListener = new ExpandableClickListener(this, 1);
                                                                        getBinding().expandableBottom.setOnClickListener(expandableClickListener);

                                                                        expandableClickListener = new ExpandableClickListener(this, 2);
                                                                        getBinding().expandableMiddle.setOnClickListener(expandableClickListener);

                                                                        getBinding().accentIconButton.setOnClickListener(new WelcomeClickListener(this, 1));

                                                                        LinearLayout root = getBinding().rootView;
                                                                        // After setContentView, the runnable is posted on
                                                                        // the content layout, so it runs on a later pass of
                                                                        // the main thread's queue instead of during
                                                                        // onCreate.
                                                                        setContentView(root);
                                                                        View contentView = getBinding().contentLayout;
                                                                        contentView.post(new SwitchRunnable(12, contentView));
                                                                        // Excludes the accent button's state from the
                                                                        // parent's saving and restoring of child view
                                                                        // states.
                                                                        getBinding().accentIconButton.setSaveFromParentEnabled(false);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            break missing;
                                        }
                                    }
                                }
                                String resourceName = headerView.getResources().getResourceName(missingHeaderId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAccentColorChanged(int accentColor) {
        super.onAccentColorChanged(accentColor);

        // In dark theme the toolbar view is made VISIBLE and takes the accent as its background;
        // otherwise the header takes it. The four accent layouts are updated in both themes.
        if (isDarkTheme()) {
            ViewDelegate binding2 = getBinding().toolbarBinding;
            ((View) binding2.wrapped).setVisibility(View.VISIBLE);
            ((View) binding2.wrapped).setBackgroundColor(accentColor);
        } else {
            ((BelowStatusBarHeaderLinearLayout) getBinding().iconButtonBinding.header).setBackgroundColor(accentColor);
        }
        getBinding().expandableTop.setAccentColor(accentColor);
        getBinding().expandableBottom.setAccentColor(accentColor);
        getBinding().expandableMiddle.setAccentColor(accentColor);
        getBinding().accentIconButton.setAccentColor(accentColor);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 2 runs the check with a toast, whatever resultCode is; super
        // is called afterwards.
        if (requestCode == 2) {
            checkPurchaseResult(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Sets result -1 (Activity.RESULT_OK) before super, so the result is already in place when
        // the default back handling runs.
        setResult(-1);
        super.onBackPressed();
    }
}
