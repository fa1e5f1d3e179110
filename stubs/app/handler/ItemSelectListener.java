// Stand-in for AppCompat's AlertParams multi-choice click listener (anonymous): a click on a
// multi-choice dialog item goes to the builder's listener with the item's new checked state.
package app.handler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final DialogBuilder builder;
    public final ListView listView;
    public final AlertParams params;

    public ItemSelectListener(DialogBuilder builder, ListView listView, AlertParams params) {
        this.builder = builder;
        this.listView = listView;
        this.params = params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        builder.onCheckboxClickListener.onClick(params.dialog, position, listView.isItemChecked(position));
    }
}
