/*
 * Derives a single visibility flag from the lifecycle and from hiding, and calls
 * onVisibilityChanged only when that flag flips. userVisible is !hidden && parentVisible, and
 * effectiveVisible is resumed && userVisible. onStart, onResume and onPause drive resumed,
 * onCreate and onHiddenChanged drive hidden, and the parent pushes parentVisible. Registering as
 * an attach listener on the child manager in onAttach lets children added later inherit this
 * fragment's userVisible.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.List;

/**
 * Tracks whether this fragment is actually visible: resumed, not hidden, and its parent visible.
 * Visibility is propagated to child fragments of the same kind.
 */
public abstract class VisibilityFragment extends Fragment implements FragmentOnAttachListener {
    public boolean hidden;
    public boolean resumed;
    public boolean effectiveVisible;
    /**
     * Starts true, so a fragment whose parent never pushes a value counts as parent-visible.
     */
    public boolean parentVisible = true;
    public boolean userVisible = true;

    /**
     * Hook for subclasses. Both callers compare with effectiveVisible first, so it never receives
     * the same value twice in a row.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    public final void setResumed(boolean resumed) {
        if (this.resumed != resumed) {
            this.resumed = resumed;
            boolean visible = resumed && this.userVisible;
            if (this.effectiveVisible != visible) {
                this.effectiveVisible = visible;
                onVisibilityChanged(visible);
            }
        }
    }

    public final void setUserVisible(boolean userVisible) {
        if (this.userVisible != userVisible) {
            this.userVisible = userVisible;
            boolean visible = this.resumed && userVisible;
            if (this.effectiveVisible != visible) {
                this.effectiveVisible = visible;
                onVisibilityChanged(visible);
            }
            // Children are updated only when this fragment's userVisible actually changes. Each
            // child recomputes from its own hidden flag, and the call recurses down the tree. For
            // example, hiding the parent of a resumed, shown child sets the child's parentVisible
            // and userVisible to false and calls its onVisibilityChanged(false).
            for (Fragment fragment : (List<Fragment>) getChildFragmentManager().getFragments()) {
                VisibilityFragment child = fragment instanceof VisibilityFragment ? (VisibilityFragment) fragment : null;
                if (child != null && child.parentVisible != userVisible) {
                    child.parentVisible = userVisible;
                    child.setUserVisible(!child.hidden && userVisible);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering before any child attaches means onAttachFragment sees every child and can
        // seed its parentVisible.
        getChildFragmentManager().addFragmentOnAttachListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the fragment is already hidden when it is created, this syncs the flag before the
        // first resume.
        boolean isHidden = isHidden();
        if (this.hidden != isHidden) {
            this.hidden = isHidden;
            setUserVisible(!isHidden && this.parentVisible);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (this.hidden != hidden) {
            this.hidden = hidden;
            setUserVisible(!hidden && this.parentVisible);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears resumed, so effectiveVisible becomes false whatever userVisible holds.
        setResumed(false);
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        VisibilityFragment child = fragment instanceof VisibilityFragment ? (VisibilityFragment) fragment : null;
        if (child != null) {
            // A new child inherits userVisible, not effectiveVisible, so a paused parent does not
            // mark its children invisible.
            boolean visible = this.userVisible;
            if (child.parentVisible != visible) {
                child.parentVisible = visible;
                child.setUserVisible(!child.hidden && visible);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setResumed(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started is not yet resumed (a pager may hold an offscreen page there), so it is not
        // visible until onResume.
        setResumed(isResumed());
    }
}
