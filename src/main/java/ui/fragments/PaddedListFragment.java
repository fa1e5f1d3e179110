package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lists.HomeStateCollector;

import app.resources.StringResources;

import transactions.FragmentTransactionHelper;

public abstract class PaddedListFragment extends HomeStateCollector {
    // Adds the given fragment under the tag unless one with that tag is already present.
    public final void addFragment(FragmentTransactionHelper fragmentTransactionHelper, String tag) {
        // A fragment already registered under this tag is left alone, so repeated calls never add
        // a duplicate.
        if (getParentFragmentManager().B(tag) != null) {
            return;
        }
        fragmentTransactionHelper.bindFragment(this);
        fragmentTransactionHelper.add(getParentFragmentManager(), tag);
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
}
