// Stand-in for emoji2's EmojiEditableFactory (package-private in androidx.emoji2.viewsintegration):
// the one Editable.Factory that app.api.call.TaggedHolder (kind 28) creates under the lock a and
// keeps in b; c is the framework's DynamicLayout watcher class when it was found. emoji2's own
// watcher-aware editable (SpannableBuilder) cannot be built outside emoji2, so the editables are
// the framework's plain ones.
package W;

import android.text.Editable;

public final class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class c;
}
