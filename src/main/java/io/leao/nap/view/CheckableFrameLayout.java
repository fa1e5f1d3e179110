package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

/**
 * A frame whose selected state is the checked state of its check box child (the snooze dialog's
 * "dismiss notifications" row, the checkbox fragment's secondary row): callers read isSelected()
 * and write setChecked().
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CompoundButton button = findButton();
        if (button != null) {
            setSelected(button.isChecked());
            button.setOnCheckedChangeListener((view, isChecked) -> setSelected(isChecked));
        }
    }

    private CompoundButton findButton() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                return (CompoundButton) child;
            }
        }
        return null;
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
        CompoundButton button = findButton();
        if (button != null) {
            button.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
