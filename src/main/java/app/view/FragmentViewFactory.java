/*
 * Builds a view with the given inflater for a parent fragment.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface FragmentViewFactory {
    View createView(LayoutInflater inflater, Fragment parent);
}
