// Stand-in for AppCompat's AlertController.CheckedItemAdapter (package-private): the items of a
// plain or single-choice dialog list, with their positions as stable ids.
package app.handler;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class LabelAdapter extends ArrayAdapter<CharSequence> {
    public LabelAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
