/*
 * Installs a toolbar as the support action bar, tints its navigation icon and divider from a theme
 * color spec, and tracks whether the activity is started. In onCreate, initDelegate restores the
 * spec stored under "11__key" from the saved state or, on a fresh launch, from the intent extras.
 * onPostCreate marks the LoadHandle delegate ready and loads it, then wires up the toolbar.
 * onThemeChanged forwards accent colors to fragments held weakly, drops fragments that are gone,
 * and refreshes the divider. Subclasses receive intents through handleIntent and start or stop
 * transitions through onStartedChanged.
 */
package app.ui.base;

import app.api.call.DelayedTask;

import app.accent.AccentColorable;
import app.accent.AccentPalette;
import app.accent.ActivityFragmentHost;
import app.accent.FragmentLike;
import app.accent.LoadHandle;
import app.accent.ThemeColorSpec;


import app.helpers2.AppUtils;

import app.range.AndroidUtils;

import app.shortcuts.ShortcutHelper;

import app.task.ToggleFlag;

import androidx.core.widget.ImageViewCompat;

import app.widget.DividerToolbar;

import app.lazy.LazyFactory;

import kotlin.Lazy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ToolbarActivity extends AppCompatActivity implements ActivityFragmentHost {

    public Toolbar toolbar;
    // id of the toolbar view
    public int toolbarId = 2131296896;
    public View toolbarDividerView;

    public final LoadHandle delegate;
    public final Lazy hasCustomFlag;
    public final Lazy defaultIconColorState;

    public final Lazy darkThemeState;
    /**
     * Backed by a WeakHashMap, so this set alone does not keep a listener reachable.
     * onThemeChanged also prunes entries from it.
     */
    public final Set weakListeners;
    /**
     * Reposted on the toolbar by updateNavigationIconTint while the toolbar is not laid out yet.
     */
    public final DelayedTask dividerCheckTask;

    public final boolean tintNavigationIcon = true;
    public boolean displayHomeAsUp = true;
    /**
     * Set when a theme spec was found in the state or extras. Only then does onSaveInstanceState
     * write the spec back.
     */
    public boolean restoredFromState;
    public boolean showHomeIcon = true;

    /**
     * Tracks onStart and onStop so that onStartedChanged fires only on real transitions.
     * HiltBaseActivity reads it to decide whether to queue intents.
     */
    public boolean started;

    public ToolbarActivity() {
        // AppCompatActivity's constructor registers the "androidx:appcompat" state and installs
        // its delegate when the context is available.

        this.darkThemeState = AppUtils.synchronizedLazy(new LazyFactory(this, 2));
        Set set = Collections.newSetFromMap(new WeakHashMap());
        this.weakListeners = set;
        this.hasCustomFlag = AppUtils.synchronizedLazy(new LazyFactory(this, 1));
        this.defaultIconColorState = AppUtils.synchronizedLazy(new LazyFactory(this, 0));
        this.delegate = new LoadHandle(this);
        this.dividerCheckTask = new DelayedTask(12, this);
    }

    @Override
    public final void onThemeChanged(final ThemeColorSpec themeState, final int accentColor, final boolean force) {
        if (force) {
            onAccentColorChanged(accentColor);
        }

        // Each listener is cast to FragmentLike, so the set must hold only such objects. Listeners
        // that are not Fragments are skipped but kept.
        Iterator iterator = weakListeners.iterator();
        while (iterator.hasNext()) {
            AccentColorable listener = (FragmentLike) iterator.next();

            androidx.fragment.app.Fragment fragment = null;

            if (listener instanceof androidx.fragment.app.Fragment) {
                fragment = (androidx.fragment.app.Fragment) listener;
            }

            if (fragment == null) {
                continue;
            }

            // Drop fragments that are removed, detached or have lost their dialog
            if (!fragment.isRemoving() && !fragment.isDetached()) {
                // A fragment without a view is kept only if it is a DialogFragment still holding a
                // dialog.
                if (fragment.getView() == null) {
                    androidx.fragment.app.DialogFragment dismissing = null;
                    if (fragment instanceof androidx.fragment.app.DialogFragment) {
                        dismissing = (androidx.fragment.app.DialogFragment) fragment;
                    }

                    Dialog dialog = null;
                    if (dismissing != null) {
                        dialog = dismissing.getDialog();
                    }
                    if (dialog == null) {
                        iterator.remove();
                        continue;
                    }
                }
                // Fragments get the accent color only on forced changes, matching the
                // onAccentColorChanged call above.
                if (force) {
                    listener.setAccentColor(accentColor);
                }
            } else {
                iterator.remove();
            }
        }

        // The divider is refreshed on every theme change, forced or not.
        applyDividerColor();
    }

    @Override
    public final ThemeColorSpec getThemeState() {
        return getDelegateOwner().colorSpec;
    }

    @Override
    public final boolean isDarkTheme() {
        // Read from the hasCustomFlag lazy, which is computed once on first access.
        return ((Boolean) this.hasCustomFlag.getValue()).booleanValue();
    }

    @Override
    public final LoadHandle getDelegateOwner() {
        return this.delegate;
    }

    @Override
    public final int getDefaultIconColor() {
        return ((Number) (this.defaultIconColorState).getValue()).intValue();
    }

    public void onIconTinted(final int color) {
    }

    @Override
    public final void applyNightMode(boolean force) {
        ShortcutHelper.setAutoRefresh(this, force);
    }

    @Override
    public void onBackPressed() {
        ToggleFlag flag = new ToggleFlag();
        AndroidUtils.register(flag);

        // Default back handling runs only if the flag is still not enabled after
        // AndroidUtils.register returns.
        if (flag.enabled == false) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        initDelegate(savedInstanceState);

        // Only a fresh creation handles the launch intent here. After recreation, HiltBaseActivity
        // restores its queued intents from the bundle instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Skip intents relaunched from history
            if (intent != null && ((intent.getFlags() & 1048576) == 0)) {
                handleIntent(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports onStartedChanged(false) on destroy only if onStop has not already done so.
        if (started) {
            started = false;
            onStartedChanged(false);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same history check as onCreate to intents delivered to an existing instance.
        if ((intent != null) && ((intent.getFlags() & 1048576) == 0)) {
            handleIntent(intent);
        }
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        // id of the toolbar divider view
        toolbarDividerView = findViewById(2131296463);
        callSuperPostCreate(savedInstanceState);

        // A toolbarId of -1 lets a subclass opt out of toolbar setup; a missing toolbar view has
        // the same effect.
        if (toolbarId == -1) {
            return;
        }
        Toolbar t = (Toolbar) findViewById(toolbarId);
        if (t == null) {
            return;
        }
        // Install the toolbar as the support action bar
        setSupportActionBar(t);
        // If AppCompat created no action bar, the toolbar is not kept. The equality check then
        // skips setup when the same toolbar is already installed.
        if (getSupportActionBar() == null) {
            t = null;
        }
        if (toolbar == t) {
            return;
        }
        toolbar = t;
        ActionBar d2 = getSupportActionBar();
        if (d2 != null) {
            d2.setDisplayHomeAsUpEnabled(displayHomeAsUp);
            // When showHomeIcon is false, the home-button setting is left untouched rather than
            // disabled.
            if (showHomeIcon) {
                d2.setHomeButtonEnabled(true);
            }
        }
        applyDividerColor();
        updateNavigationIconTint();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (restoredFromState) {
            // initDelegate reads this key from the saved bundle first, so the restored spec
            // carries over to the next recreation.
            outState.putParcelable("11__key", delegate.colorSpec);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            onStartedChanged(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (started) {
            started = false;
            onStartedChanged(false);
        }
    }

    public final void initDelegate(final Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        // A saved bundle takes precedence. On a fresh launch the intent extras are searched for
        // the spec instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            if (intent != null) {
                bundle = intent.getExtras();
            } else {
                bundle = (Bundle) null;
            }
        }

        // Restore the theme spec passed in the state or the intent extras
        if (bundle != null && bundle.containsKey("11__key")) {
            restoredFromState = true;
            ShortcutHelper.setSelectionHandler(
                    this,
                    (ThemeColorSpec) bundle.getParcelable("11__key")
            );
        } else {
            restoredFromState = false;
        }

        // The spec is applied before the superclass onCreate runs.
        super.onCreate(savedInstanceState);
    }

    public final void updateNavigationIconTint() {
        if (false == tintNavigationIcon) {
            return;
        }
        Toolbar t = this.toolbar;
        if (t == null) {
            return;
        }

        final Drawable navIcon = t.getNavigationIcon();
        Drawable.Callback map = null;

        // When the icon drawable's callback is an ImageView, that view is tinted. Otherwise the
        // method retries through dividerCheckTask if the toolbar is not yet laid out.
        if (navIcon != null) {
            map = navIcon.getCallback();
        }

        Object navView = map;
        ImageView navImage = null;
        if (navView instanceof ImageView) {
            navImage = (ImageView) navView;
        }
        if (navImage == null) {
            if (!t.isLaidOut()) {
                final DelayedTask dividerCheckTask = this.dividerCheckTask;
                // Removing the task before posting it keeps at most one pending copy on the
                // toolbar.
                t.removeCallbacks(dividerCheckTask);
                t.post(dividerCheckTask);
            }
            return;
        }

        int targetColor;

        ThemeColorSpec spec = getThemeState();
        // A theme spec supplies the color for the current dark or light mode. Without a spec, the
        // lazily computed default icon color is used.
        if (spec != null) {
            final boolean darkTheme = isDarkTheme();
            targetColor = spec.getColor(darkTheme);
        } else {
            targetColor = getDefaultIconColor();
        }

        ColorStateList currentTint = navImage.getImageTintList();
        int currentColor = -1;

        if (currentTint != null) {
            currentColor = currentTint.getDefaultColor();
        }

        // Nothing happens when the current tint's default color already equals the target, so
        // onIconTinted fires only on real changes. A null tint always leads to tinting, whatever
        // the -1 placeholder holds.
        if (currentTint != null && currentColor == targetColor) {
            return;
        }

        ImageViewCompat.setImageTintList(navImage, ColorStateList.valueOf(targetColor));

        onIconTinted(targetColor);
    }

    public final void applyDividerColor() {
        Object toolbar2 = (Object) toolbar;
        DividerToolbar dividerToolbar = null;

        if (toolbar2 instanceof DividerToolbar) {
            dividerToolbar = (DividerToolbar) toolbar2;
        }
        if (dividerToolbar == null) {
            return;
        }

        // Only an AccentPalette spec colors the divider. Other specs, or a toolbar that is not a
        // DividerToolbar, leave it unchanged.
        ThemeColorSpec spec = getDelegateOwner().colorSpec;
        AccentPalette palette = null;

        if (spec instanceof AccentPalette) {
            palette = (AccentPalette) spec;
        }
        if (palette == null) {
            return;
        }

        dividerToolbar.setDividerColor(palette);
    }

    public void onStartedChanged(boolean isStarted) {}

    @Override
    public void onAccentColorChanged(int color) {
        // Retints the navigation icon from the theme spec, while the divider view gets the raw
        // accent color.
        updateNavigationIconTint();
        View view = toolbarDividerView;
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public final void setToolbarDividerView(View view) {
        toolbarDividerView = view;
    }

    public final void callSuperPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        LoadHandle handle = getDelegateOwner();
        // Sets ready on the delegate before calling load on it. This is the same delegate whose
        // colorSpec drives the tinting.
        handle.ready = true;
        handle.load();
    }

    /**
     * Receives fresh launch intents and new intents that were not relaunched from history.
     * Implementations decide whether to dispatch them or queue them.
     */
    public abstract void handleIntent(final Intent intent);
}
