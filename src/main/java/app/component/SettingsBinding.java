/*
 * Holds typed references to the views of a settings layout: the root linear layout, a toolbar
 * delegate, a content layout, an accent-colored icon button with its nested binding, a title
 * button and three expandable blocks. Every field is final and copied from a constructor argument,
 * so one instance mirrors one inflated layout for its whole lifetime.
 */
package app.component;

import android.widget.LinearLayout;

import h0.Navigator;

import io.leao.nap.view.DummyIconTitleButtonAccentColorLayout;
import io.leao.nap.view.ExpandableBlockLayout;
import io.leao.nap.view.TitleText1Button;

import app.layout.ViewDelegate;

public final class SettingsBinding {

    public final LinearLayout contentLayout;
    public final DummyIconTitleButtonAccentColorLayout accentIconButton;
    /**
     * Nested binding for the icon button, kept beside the button view itself.
     */
    public final Navigator iconButtonBinding;

    public final LinearLayout rootView;

    public final ExpandableBlockLayout expandableTop;
    public final TitleText1Button titleButton;
    public final ExpandableBlockLayout expandableMiddle;
    public final ExpandableBlockLayout expandableBottom;
    public final ViewDelegate toolbarBinding;

    public SettingsBinding(
        final LinearLayout root,
        final ViewDelegate toolbar,
        final LinearLayout contentLayout,
        final DummyIconTitleButtonAccentColorLayout iconTitleButton,
        final Navigator iconButtonBinding,
        final ExpandableBlockLayout expandableTop,
        final TitleText1Button titleButton,
        final ExpandableBlockLayout expandableMiddle,
        final ExpandableBlockLayout expandableBottom
    ) {
        super();

        this.rootView = root;
        this.toolbarBinding = toolbar;
        this.contentLayout = contentLayout;
        // The constructor's iconTitleButton argument is stored here under a different name.
        this.accentIconButton = iconTitleButton;
        this.iconButtonBinding = iconButtonBinding;
        this.expandableTop = expandableTop;
        this.titleButton = titleButton;
        this.expandableMiddle = expandableMiddle;
        this.expandableBottom = expandableBottom;
    }
}
