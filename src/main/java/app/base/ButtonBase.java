package app.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Base of the app's buttons (TitleText1Button): a compat button styled by the given attribute.
 */
public class ButtonBase extends AppCompatButton {

    public ButtonBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
