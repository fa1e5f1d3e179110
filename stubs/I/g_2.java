// Stand-in for the TypefaceResult of androidx.core's FontRequestWorker (package-private in
// androidx.core.provider): a the loaded typeface, b the result code (0 when it loaded, else the
// FontRequestCallback failure reason), as app.api.call.TaggedHolder.onTypefaceResult reads them.
package I;

import android.graphics.Typeface;

public final class g_2 {
    public final Typeface a;
    public final int b;

    public g_2(Typeface typeface, int result) {
        this.a = typeface;
        this.b = result;
    }
}
