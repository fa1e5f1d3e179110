/*
 * Exposes a chip and its close icon to accessibility services as two virtual views, using the
 * ExploreHelper base for hit-testing, node filling, actions and focus. Each callback reads live
 * state from the chip field: visibility, the ChipDrawable's close-icon flag, the click listener
 * and the text. The close icon is listed, described, clickable and focus-tracked only through id
 * 1. Id 0's virtual node gets an empty description and bounds, while the chip's own label and
 * state go on the host node.
 */
package app.chip;

import app.ui.accessibility.ExploreHelper;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

// Virtual view 0 is the chip itself, virtual view 1 its close icon.
public final class ChipAccessibilityHelper extends ExploreHelper {
    public final Chip chip;

    /**
     * The second chip goes to the base class as the host view; the first is the one every callback
     * reads state from and acts on.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    /**
     * Hit-testing yields id 1 only when isVisibleToUser holds and the point lies in the touch
     * target bounds; any other point, even one inside the chip, maps to 0.
     */
    @Override
    public final int getVirtualViewAt(float f, float f2) {
        Chip chip = this.chip;
        return (chip.isVisibleToUser() && Chip.getTouchTargetBounds((Chip)chip).contains(f, f2)) ? 1 : 0;
    }

    /**
     * Id 0 is always listed. Id 1 is added only when the chip is visible to the user, has a
     * drawable with its close icon shown, and has a click listener, so a close icon with no
     * listener never appears as its own node.
     */
    @Override
    public final void getVisibleVirtualViewIds(ArrayList arrayList) {
        boolean bl;
        arrayList.add(0);
        Chip chip = this.chip;
        bl = chip.isVisibleToUser();
        if (bl) {
            ChipDrawable chipDrawable = chip.chipDrawable;
            if ((chipDrawable != null && chipDrawable.closeIconVisible) && (chip.clickListener != null)) {
                arrayList.add(1);
            }
        }
    }

    /**
     * Only action 16 (ACTION_CLICK) is handled. Id 0 returns whatever performClick returns. Id 1
     * plays the click sound, calls the listener and, when the touch helper is enabled, sends it an
     * event; it returns true only if a listener ran. Any other id or action returns false.
     */
    @Override
    public final boolean performActionForVirtualView(int n, int n2) {
        boolean handled = false;
        if (n2 == 16) {
            Chip chip = this.chip;
            if (n == 0) {
                return chip.performClick();
            }
            if (n == 1) {
                chip.playSoundEffect(0);
                View.OnClickListener onClickListener = chip.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(chip);
                    handled = true;
                }
                if (chip.touchHelperEnabled) {
                    chip.touchHelper.sendEvent(1, 1);
                }
            }
        }
        return handled;
    }

    /**
     * The label goes in as node text from API 23 onward and as content description below that, so
     * it reaches the node on either path.
     */
    @Override
    public final void onPopulateNodeForHost(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Chip chip = this.chip;
        boolean bl = chip.isCheckable();
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.unwrap();
        accessibilityNodeInfo.setCheckable(bl);
        accessibilityNodeInfo.setClickable(chip.isClickable());
        accessibilityNodeInfoCompat.setClassName(chip.getAccessibilityClassName());
        CharSequence charSequence = chip.getText();
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityNodeInfoCompat.setText(charSequence);
        } else {
            accessibilityNodeInfoCompat.setContentDescription(charSequence);
        }
    }

    /**
     * For id 1 the description is the close icon description when one is set. Otherwise a string
     * resource is formatted with the chip text, or with an empty string when the text is empty,
     * and then trimmed. Bounds are the touch target rect with each edge cast to int, so 10.7
     * becomes 10. Every other id gets an empty description and Chip.EMPTY_BOUNDS.
     */
    @Override
    public final void onPopulateNodeForVirtualView(int n, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        CharSequence charSequence = "";
        if (n == 1) {
            Chip chip = this.chip;
            Object object = chip.getCloseIconContentDescription();
            if (object != null) {
                accessibilityNodeInfoCompat.setContentDescription((CharSequence)object);
            } else {
                object = chip.getText();
                Object object2 = chip.getContext().getString(2131886433, !TextUtils.isEmpty((CharSequence)object) ? object : charSequence);
                accessibilityNodeInfoCompat.setContentDescription(((String)object2).trim());
            }
            RectF rectF = Chip.getTouchTargetBounds(chip);
            object = new Rect((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
            accessibilityNodeInfoCompat.setBoundsInParent((Rect)object);
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            boolean bl = chip.isEnabled();
            accessibilityNodeInfoCompat.unwrap().setEnabled(bl);
            return;
        }
        accessibilityNodeInfoCompat.setContentDescription(charSequence);
        accessibilityNodeInfoCompat.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }

    /**
     * Only the close icon tracks keyboard focus: its flag is stored on the chip and the drawable
     * state is recomputed with it.
     */
    @Override
    public final void onVirtualViewKeyboardFocusChanged(int n, boolean bl) {
        Chip chip;
        if (n == 1) {
            chip = this.chip;
            chip.focused = bl;
            chip.refreshDrawableState();
        }
    }
}
