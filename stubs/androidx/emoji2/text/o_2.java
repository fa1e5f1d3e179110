// Stand-in for the font-request metadata loader of FontRequestEmojiCompatConfig (package-private in
// emoji2), which SwitchRunnable case 4 reaches under its shrunk name: it holds the loader's state
// (g lock, k callback, f provider helper, d context), fetches the font (d()) and clears the
// callback when done (b()).
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class o_2 {
    public final Context d;
    public final FontRequest request;
    public final FontRequestEmojiCompatConfig.FontProviderHelper f;
    public final Object g = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback k;

    public o_2(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
        this.d = context.getApplicationContext();
        this.request = request;
        this.f = helper;
    }

    /** Fetches the requested font and returns its first entry. */
    public FontsContractCompat.FontInfo d() throws Exception {
        FontsContractCompat.FontFamilyResult result = f.fetchFonts(d, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: the callback is dropped. */
    public void b() {
        synchronized (g) {
            k = null;
        }
    }
}
