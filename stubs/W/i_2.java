// Stand-in for emoji2's EmojiTextWatcher (package-private in androidx.emoji2.viewsintegration), which
// app.api.call.TaggedHolder (kind 28) adds to an EditText: text typed or pasted is run through
// EmojiCompat once it has loaded, so emoji are replaced by EmojiCompat's spans.
package W;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class i_2 implements TextWatcher {
    private final EditText editText;

    public i_2(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode() || !EmojiCompat.isConfigured() || before > count || !(s instanceof Spannable)) {
            return;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
