/*
 * An image button that opens an anchored popup when clicked. Styled attributes give the popup
 * theme, the content layout, an optional list id inside it, an offset and a gravity. The popup is
 * built on the first click. It is a MaxWidthFrameLayout holding a PopupListView, which holds the
 * inflated content. Each child of the list view shares one click listener, and a
 * HierarchyChangeDispatcher is installed on the list. Each click registers the popup's anchor
 * listener, stores weak references to this view and its root, and updates the popup's position.
 */
package io.leao.nap.view;

import app.picker.ActionClickListener;

import app.popup.AnchorAttachListener;
import app.popup.AnchoredPopup;

import app.di.StyleableIds;

import io.leao.nap.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.N_2;

import app.widget.HierarchyChangeDispatcher;
import app.widget.ViewCallback;
import app.widget.PopupImageHolder;
import widget.PopupListView;
import app.widget.ViewCallback;

import java.lang.ref.WeakReference;

import widget.ImageViewBase;

import app.compat.AppUtilsKt;

public class PopupWindowImageView extends ImageViewBase implements View.OnClickListener {
    /**
     * Built with 6 and this view; the same instance is set on each existing child of the popup's
     * list.
     */
    public final ActionClickListener childClickListener;
    public final int contentResId;
    /**
     * The attributes and default style are kept so the popup can be built later from the same
     * styling inputs.
     */
    public final AttributeSet attrs;
    public final int defStyleAttr;
    public final int listResId;
    public MaxWidthFrameLayout popupLayout;
    public PopupListView popupList;
    public final int popupGravity;
    public ViewCallback onPopupShowListener;
    public PopupImageHolder popupWindow;
    public final int popupOffset;
    public final int popupThemeResId;
    public ViewCallback onPopupListChildClickListener;

    public PopupWindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.imageButtonStyle);
        this.attrs = attrs;
        this.defStyleAttr = R.attr.imageButtonStyle;
        // Indices 4, 1, 2, 3 and 0 hold the theme, content layout, list id, offset and gravity; a
        // list id of -1 skips child wiring, and a theme of 0 keeps the view's own context.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PopupWindowImageView, R.attr.imageButtonStyle, 0);
        try {
            this.popupThemeResId = a.getResourceId(4, 0);
            this.contentResId = a.getResourceId(1, 0);
            this.listResId = a.getResourceId(2, -1);
            this.popupOffset = a.getDimensionPixelSize(3, 0);
            this.popupGravity = a.getInt(0, 51);
        } finally {
            a.recycle();
        }
        // The view is its own click listener, so every click goes through onClick.
        setOnClickListener(this);
        this.childClickListener = new ActionClickListener(6, this);
    }

    /**
     * Returns the cached popup, building it only once; popupLayout, popupList and popupWindow are
     * stored only after the whole tree is assembled.
     */
    private final PopupImageHolder getPopupEnsured() {
        PopupImageHolder popupWindow = this.popupWindow;
        if (popupWindow == null) {
            Context context = this.popupThemeResId != 0
                    ? new ContextThemeWrapper(getContext(), this.popupThemeResId)
                    : getContext();

            popupWindow = new PopupImageHolder(this, context, this.attrs, this.defStyleAttr);

            // Below API M the size is set through setWindowLayoutMode, otherwise through setWidth
            // and setHeight; both wrap content.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // Built without attrs, so its maxWidth stays -1 and it applies no cap.
            MaxWidthFrameLayout popupLayout = new MaxWidthFrameLayout(context, null);
            ViewGroup.LayoutParams dividerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupLayout.setLayoutParams(dividerLp);
            PopupListView popupList = new PopupListView(context, null, 0);
            popupList.maxSize = -1;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupList.setLayoutParams(layoutParams);
            popupLayout.addView(popupList);

            // The inflated content is added to popupList only after its list children are wired
            // below.
            View listWrapper = AppUtilsKt.inflateView(popupList, this.contentResId, false);

            listWrapper.addOnAttachStateChangeListener(new N_2(3, this));

            // Only direct children of the view found by listResId get childClickListener; a
            // missing view or one that is not a ViewGroup skips wiring.
            if (this.listResId != -1) {
                View list = listWrapper.findViewById(this.listResId);
                if (list instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) list;
                    int listChildCount = viewGroup.getChildCount();
                    for (int i = 0; i < listChildCount; i++) {
                        View listChild = viewGroup.getChildAt(i);
                        if (listChild != null) {
                            listChild.setOnClickListener(this.childClickListener);
                        }
                    }
                    viewGroup.setOnHierarchyChangeListener(new HierarchyChangeDispatcher(this, 0));
                }
            }

            popupList.addView(listWrapper);
            this.popupLayout = popupLayout;
            this.popupList = popupList;

            popupWindow.setContentView(popupLayout);
            this.popupWindow = popupWindow;
        }
        return popupWindow;
    }

    public final ViewCallback getOnPopupListChildClickListener() {
        return this.onPopupListChildClickListener;
    }

    public final ViewCallback getOnPopupShowListener() {
        return this.onPopupShowListener;
    }

    @Override
    public final void onClick(View view) {
        // The first click builds the popup; later clicks reuse it.
        AnchoredPopup popup = getPopupEnsured();

        // unbind runs before this click registers the listeners again.
        popup.unbind();
        AnchorAttachListener anchorAttachListener = popup.anchorListener;
        // One anchor listener watches both this view's attach-state changes and scroll changes in
        // its view tree.
        addOnAttachStateChangeListener(anchorAttachListener);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(anchorAttachListener);
        }

        // Weak references keep the popup from holding this view and its root strongly.
        popup.anchor = new WeakReference<>(this);
        popup.gravity = this.popupGravity;

        View rootView = getRootView();
        if (rootView != null) {
            popup.rootView = new WeakReference<>(rootView);
            // Layout changes of the root view reach the popup through its layoutListener.
            rootView.addOnLayoutChangeListener(popup.layoutListener);
        }

        // Positioning runs last, after the anchor, gravity and root are set.
        popup.updatePosition();
    }

    public final void setOnPopupListChildClickListener(ViewCallback listener) {
        this.onPopupListChildClickListener = listener;
    }

    public final void setOnPopupShowListener(ViewCallback listener) {
        this.onPopupShowListener = listener;
    }
}
