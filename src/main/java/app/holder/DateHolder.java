/*
 * Header item wrapping a DateTextView from the binding, keeping the binding for later use.
 */
package app.holder;

import androidx.emoji2.text.n_2;

import headers.HeaderItemInfo;

import io.leao.nap.view.DateTextView;

public final class DateHolder extends HeaderItemInfo {
    public final n_2 holder;

    public DateHolder(n_2 binding) {
        super((DateTextView) binding.d);
        this.holder = binding;
    }
}
