package widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

/**
 * Base of HintWatcherEditText: a compat edit text. saveHint tells that the subclass keeps its hint
 * in its saved state. Its text watchers can be switched off while the text is set from code
 * (setAreTextChangedListenersEnabled), so that such a change does not reach them.
 */
public class BaseHintEditText extends AppCompatEditText {

    public boolean saveHint;

    // No initializers: the super constructor may already add watchers before they would run.
    private ArrayList<TextWatcher> textWatchers;
    private boolean textWatchersOff;

    public BaseHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.editTextStyle : defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
        if (!textWatchersOff) {
            super.addTextChangedListener(watcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (textWatchers != null) {
            textWatchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    /** False detaches every text watcher until it is called with true, which attaches them again. */
    public final void setAreTextChangedListenersEnabled(boolean enabled) {
        if (textWatchersOff == enabled) {
            textWatchersOff = !enabled;
            if (textWatchers != null) {
                for (TextWatcher watcher : textWatchers) {
                    if (enabled) {
                        super.addTextChangedListener(watcher);
                    } else {
                        super.removeTextChangedListener(watcher);
                    }
                }
            }
        }
    }
}
