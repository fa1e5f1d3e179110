/*
 * One-shot global layout listener that plays the popup's enter transition once the popup's view
 * tree has been laid out, using the anchor's bounds as the epicenter.
 */
package app.popup;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class PopupTransitionStarter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup root;
    public final AnchoredPopup popup;
    public final Transition transition;

    public PopupTransitionStarter(ViewGroup root, AnchoredPopup popup, Transition transition) {
        this.root = root;
        this.popup = popup;
        this.transition = transition;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layouts of the same tree do not replay the transition.
        ViewTreeObserver it = root.getViewTreeObserver();
        if (it != null) {
            it.removeOnGlobalLayoutListener(this);
        }

        View epicenter;
        Rect pos;

        // The epicenter is the anchor's rect in the root's coordinates. An anchor on screen at
        // (100,400) sized 200 by 60, with the root at (40,300), gives (60,100)-(260,160). With no
        // anchor it stays null.
        if (this.popup.anchor != null && (epicenter = (View) popup.anchor.get()) != null) {
            int[] anchorPos = new int[2];
            epicenter.getLocationOnScreen(anchorPos);
            int[] rootPos = new int[2];
            this.root.getLocationOnScreen(rootPos);
            pos = new Rect(0, 0, epicenter.getWidth(), epicenter.getHeight());
            pos.offset(anchorPos[0] - rootPos[0], anchorPos[1] - rootPos[1]);
        } else {
            pos = null;
        }

        TransitionEpicenterCallback callback = new TransitionEpicenterCallback(pos);
        this.transition.setEpicenterCallback(callback);
        int childCount = this.root.getChildCount();

        int i;
        // Children are made INVISIBLE before beginDelayedTransition records the start state and
        // VISIBLE after it, so the transition animates them appearing.
        for (i = 0; i < childCount; ++i) {
            View child = this.root.getChildAt(i);
            this.transition.addTarget(child);
            child.setVisibility(4);
        }

        TransitionManager.beginDelayedTransition(this.root, this.transition);

        for (i = 0; i < childCount; ++i) {
            View child = this.root.getChildAt(i);
            child.setVisibility(0);
        }
    }
}
