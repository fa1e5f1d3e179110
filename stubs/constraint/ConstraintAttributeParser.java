// Stand-in for the call that app.component.ComponentHelper's inlined ConstraintSet loader makes for
// CustomAttribute and CustomMethod elements; the parsing is ConstraintLayout's public
// ConstraintAttribute.parse.
package constraint;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintAttribute;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class ConstraintAttributeParser {
    private ConstraintAttributeParser() {
    }

    public static void parseCustomAttributes(Context context, XmlPullParser parser, HashMap<String, ConstraintAttribute> attributes) {
        ConstraintAttribute.parse(context, parser, attributes);
    }
}
