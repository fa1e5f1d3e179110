package app.holder;

import app.component.TextPairBinding;
import app.viewholder.SwipeViewHolder;

public final class SwipeItemViewHolder extends SwipeViewHolder {
    public final TextPairBinding binding;

    public SwipeItemViewHolder(final TextPairBinding binding) {
        // The title view serves as the holder's item view.
        super(binding.title);

        this.binding = binding;
    }
}
