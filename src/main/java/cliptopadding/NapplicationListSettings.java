package cliptopadding;

import android.content.Context;
import android.util.AttributeSet;

import io.leao.nap.view.recyclerview.RecyclerViewNap;

/**
 * Recycler view whose children draw into its padding (clipToPadding off), so a padded list
 * scrolls under its header and footer. Base of EmptyClipToPaddingRecyclerView.
 */
public class NapplicationListSettings extends RecyclerViewNap {

    public NapplicationListSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }
}
