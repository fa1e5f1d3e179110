// Stand-in for the parts of ConstraintLayout's ConstraintSet that app.component.ComponentHelper's
// inlined ConstraintSet loader (ConstraintLayoutStates) uses and ConstraintSet keeps private: the
// entries by view id (mConstraints) and the entry factory (fillFromAttributeList).
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class ConstraintStateSet {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /**
     * A new entry for the element at attrs: its view id is the element's android:id (-1 without
     * one), and its attributes go to the layout block.
     */
    public static ConstraintEntry createConstraint(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry(override);
        entry.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        entry.layout.fill(context, attrs);
        return entry;
    }
}
