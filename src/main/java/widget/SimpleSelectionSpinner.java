package widget;

import android.content.Context;
import android.util.AttributeSet;

import app.widget.SimpleSpinner;

/**
 * The spinner in FormItemSpinnerLayout's button slot (form_item_spinner): a SimpleSpinner as it is.
 */
public class SimpleSelectionSpinner extends SimpleSpinner {

    public SimpleSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
