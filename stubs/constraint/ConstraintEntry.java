// Stand-in for ConstraintLayout's ConstraintSet.Constraint as app.component.ComponentHelper's
// inlined ConstraintSet loader fills it: the view id, the layout, property, transform and motion
// blocks, and the custom attributes. The blocks' fillFromAttributeList is package-private there;
// here a block keeps the attributes it is given, by name.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;

public final class ConstraintEntry {
    public final boolean override;
    public int viewId = -1;
    public final Layout layout = new Layout();
    public final Block propertySet = new Block();
    public final Block transform = new Block();
    public final Block motion = new Block();
    public final HashMap<String, ConstraintAttribute> customAttributes = new HashMap<>();

    public ConstraintEntry(boolean override) {
        this.override = override;
    }

    public static class Block {
        public final HashMap<String, String> values = new HashMap<>();

        public void fill(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public static final class Layout extends Block {
        public boolean isGuideline;
        public int helperType = -1;
    }
}
