/*
 * Builds the navigation drawer view, stores its two required child layouts in a binding, and wires
 * the drawer's actions. The constructor only sets up a lazy delegate for a DialogStateViewModel,
 * so nothing is resolved at construction time. onCreateView hands off to createView, which
 * inflates the layout, checks that both child views exist and keeps the binding. onViewCreated
 * then needs homeCoordinator to be assigned and the binding to exist, or it throws. It stores two
 * MenuAction callbacks on the view model and puts a click listener on each child layout.
 */
package io.leao.nap.fragment.regular;

import app.helpers2.AppUtils;

import app.home.HomeController;
import app.home.HomeTaskBlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.n_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.lazy.LazyHolder;
import kotlin.Lazy;
import app.home2.ProviderSwitch;

import app.viewmodel5.DialogStateViewModel;

import app.ui2.ViewModelOwnerLambda;

import app.menu.MenuAction;

import app.view.ViewFactory;

import app.view3.ViewHelper;

import app.home2.HiltInjectedFragment;
import app.home2.NavigationClickListener;

import io.leao.nap.view.IconTitleAccentColorLayout;
import io.leao.nap.view.NavigationDrawerLinearLayout;

/**
 * Defines the menu navigation.
 */
public final class HomeNavigationFragment extends HiltInjectedFragment implements ViewFactory {
    /**
     * Not assigned in this class; onViewCreated throws an uninitialized-property exception if it
     * is still null there.
     */
    public HomeController homeCoordinator;
    /**
     * Assigned only by createView, and only after both child layouts were found, so it stays null
     * if inflation failed or has not run.
     */
    public n_2 binding;
    /**
     * Read through getValue in onViewCreated; the view model is not resolved at construction.
     */
    public final LazyHolder viewModel;

    public HomeNavigationFragment() {
        // Lazily resolves the owner that the view model is scoped to.
        ProviderSwitch fragmentProducer = new ProviderSwitch(20, this);
        // The same lazy owner is passed to both ViewModelOwnerLambda instances and to
        // HomeTaskBlock, so all three work from one owner.
        Lazy owner = AppUtils.lazyUnsafe(new ProviderSwitch(21, fragmentProducer));
        this.viewModel = AppUtils.createPropertyDelegate(
                this,
                Reflection.getOrCreateKotlinClass(DialogStateViewModel.class),
                new ViewModelOwnerLambda(owner, 12),
                new ViewModelOwnerLambda(owner, 13),
                new HomeTaskBlock(this, 10, owner)
        );
    }

    @Override
    public final View createView(LayoutInflater inflater, Fragment fragment) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false, so the fragment machinery attaches the
        // returned view itself.
        View root = inflater.inflate(2131492979, null, false);
        IconTitleAccentColorLayout firstLayout = (IconTitleAccentColorLayout) ViewHelper.findViewByIdRecursive(root, 2131296417);
        // The second lookup runs only when the first succeeded; any miss falls through to the
        // exception below.
        if (firstLayout != null) {
            IconTitleAccentColorLayout secondLayout = (IconTitleAccentColorLayout) ViewHelper.findViewByIdRecursive(root, 2131296793);
            if (secondLayout != null) {
                n_2 _binding = new n_2(
                        (NavigationDrawerLinearLayout) root,
                        firstLayout,
                        secondLayout
                );
                this.binding = _binding;
                Intrinsics.checkNotNullExpressionValue((
                        (NavigationDrawerLinearLayout) root
                ), "getRoot(...)");
                // Returns the inflated root itself, the same object handed to the binding.
                return (NavigationDrawerLinearLayout) root;
            }
        }
        // Only the first missing view is named: if the first lookup returned null the message uses
        // its ID, and if only the second failed it uses the second ID.
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(
                        firstLayout != null ? 2131296793 : 2131296417
                )
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container and saved state are ignored; createView always inflates without a parent.
        return this.createView(inflater, this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogStateViewModel _viewModel = (DialogStateViewModel)this.viewModel.getValue();
        HomeController coordinator = this.homeCoordinator;
        if (coordinator == null) {
            // This call throws, so the MenuAction below is never built with a null coordinator.
            Intrinsics.throwUninitializedPropertyAccessException("homeCoordinator");
        }

        // Binds the coordinator's openFeedCreator method as the view model's confirmDialog
        // callback; the descriptor "()V" marks a method with no arguments and a void return.
        _viewModel.confirmDialog = new MenuAction(

                0,

                coordinator,
                HomeController.class,
                "openFeedCreator",
                "openFeedCreator()V",
                0,
                2
        );
        _viewModel = (DialogStateViewModel)this.viewModel.getValue();
        coordinator = this.homeCoordinator;
        if (coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeCoordinator");
        }

        // Same pattern as above, binding openSettings as the cancelDialog callback.
        _viewModel.cancelDialog = new MenuAction(
                0,
                coordinator,
                HomeController.class,
                "openSettings",
                "openSettings()V",
                0,
                3
        );
        // Holds only if createView ran for this view; a null binding here throws instead of
        // failing later in the listeners.
        n_2 viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ((IconTitleAccentColorLayout)viewBinding.d).setOnClickListener((new NavigationClickListener(this, 0)));
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ((IconTitleAccentColorLayout)viewBinding.e_2).setOnClickListener((new NavigationClickListener(this, 1)));
    }
}
