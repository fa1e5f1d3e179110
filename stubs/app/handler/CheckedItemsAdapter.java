// Stand-in for AppCompat's AlertParams multi-choice adapter (an anonymous ArrayAdapter): the items
// of a multi-choice dialog list shown in its list view.
package app.handler;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public final class CheckedItemsAdapter extends ArrayAdapter<CharSequence> {
    public final DialogBuilder builder;
    public final ListView listView;

    public CheckedItemsAdapter(DialogBuilder builder, Context context, int resource, CharSequence[] objects, ListView listView) {
        super(context, resource, android.R.id.text1, objects);
        this.builder = builder;
        this.listView = listView;
    }
}
