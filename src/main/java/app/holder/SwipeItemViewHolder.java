/*
 * Holds a header row that keeps its TextPairBinding and passes the binding's title to the
 * HeaderItemInfo constructor.
 */
package app.holder;

import app.component.TextPairBinding;
import headers.HeaderItemInfo;

public final class SwipeItemViewHolder extends HeaderItemInfo {
    public final TextPairBinding binding;

    public SwipeItemViewHolder(final TextPairBinding binding) {
        super(binding.title);

        this.binding = binding;
    }
}
