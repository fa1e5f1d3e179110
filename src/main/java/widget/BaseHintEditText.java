package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Base of HintWatcherEditText: a compat edit text. saveHint tells that the subclass keeps its hint
 * in its saved state.
 */
public class BaseHintEditText extends AppCompatEditText {

    public boolean saveHint;

    public BaseHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.editTextStyle : defStyleAttr);
    }
}
