/*
 * Layout-change listener whose kind picks the job. Kind 0 repositions an AnchoredPopup, and any
 * kind other than 0 or 1 resizes and shifts a SearchView's suggestion dropdown to line up with its
 * drop-down anchor.
 */
package app.popup;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar;

import androidx.appcompat.widget.ViewUtils;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Chooses the branch in onLayoutChange and so fixes how target is cast.
     */
    public final int kind;
    public final Object target;

    public PopupLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                ((AnchoredPopup) target).updatePosition();
                break;
            case 1:
                ((BottomAppBar.Behavior) target).getClass();
                throw null;
            default: {
                // Keeps the search suggestions dropdown aligned with its anchor
                SearchView searchView = (SearchView) target;
                View dropDownAnchor = searchView.findViewById(((AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).getDropDownAnchor());
                // Skips the work until the drop-down anchor has been laid out with a width above
                // one pixel.
                if (dropDownAnchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.findViewById(androidx.appcompat.R.id.search_plate).getPaddingLeft();
                    Rect dropDownPadding = new Rect();
                    boolean isRtl = ViewUtils.isLayoutRtl(searchView);
                    int iconOffset;
                    // When the view is iconified by default, two dimension resources are added
                    // together to widen the dropdown past the icon; otherwise there is no extra
                    // offset.
                    if (searchView.isIconfiedByDefault()) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(2131165225);
                        iconOffset = resources.getDimensionPixelSize(2131165226) + dimensionPixelSize;
                    } else {
                        iconOffset = 0;
                    }
                    AutoCompleteTextView textView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                    textView.getDropDownBackground().getPadding(dropDownPadding);
                    // Worked LTR example: plate padding 16, background padding 8 left and 8 right,
                    // icon offset 0 and anchor width 500 give an offset of 16 - 8 = 8 and a width
                    // of 500 + 8 + 8 - 16 = 500. In RTL the offset is just -8, pulling the
                    // background padding out to the left.
                    textView.setDropDownHorizontalOffset(isRtl ? -dropDownPadding.left : paddingLeft - (dropDownPadding.left + iconOffset));
                    textView.setDropDownWidth(dropDownAnchor.getWidth() + dropDownPadding.left + dropDownPadding.right + iconOffset - paddingLeft);
                }
                break;
            }
        }
    }
}
