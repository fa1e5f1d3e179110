package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.preference.PreferenceFragmentCompat;

import app.resources.StringResources;

import androidx.fragment.app.DialogFragment;

public abstract class PaddedListFragment extends PreferenceFragmentCompat {
    // Adds the given fragment under the tag unless one with that tag is already present.
    public final void addFragment(DialogFragment fragmentTransactionHelper, String tag) {
        // A fragment already registered under this tag is left alone, so repeated calls never add
        // a duplicate.
        if (getParentFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        fragmentTransactionHelper.setTargetFragment(this, 0);
        fragmentTransactionHelper.show(getParentFragmentManager(), tag);
    }

    @Override
    public final RecyclerView onCreateRecyclerView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RecyclerView view = super.onCreateRecyclerView(layoutInflater, viewGroup, bundle);
        Context context = getContext();
        // Without a context the view keeps the padding it was created with.
        if (context != null) {
            // Extra bottom padding so the last item can scroll clear; scrollbars drawn outside the padding.
            int dimensionPixelSize = StringResources.getDimensionPixelSize(context, 2131165417);
            // Only the bottom padding is replaced; left, top and right keep their existing values.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dimensionPixelSize);
            // Lets items draw into the bottom padding while scrolling instead of being clipped at
            // it.
            view.setClipToPadding(false);
            view.setScrollBarStyle(33554432);
        }
        return view;
    }

    /**
     * Builds the preferences from the root key. onCreatePreferences hands on to it, so a subclass
     * overrides one or the other (PreferenceLibrariesFragment overrides this one).
     */
    public void createPreferences(String rootKey) {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        createPreferences(rootKey);
    }
}
