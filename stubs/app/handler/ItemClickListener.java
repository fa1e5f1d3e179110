// Stand-in for AppCompat's AlertParams item click listener (anonymous): a click on a plain or
// single-choice dialog item goes to the builder's listener; a plain list then closes the dialog.
package app.handler;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogBuilder builder;
    public final AlertParams params;

    public ItemClickListener(DialogBuilder builder, AlertParams params) {
        this.builder = builder;
        this.params = params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        builder.onClickListener.onClick(params.dialog, position);
        if (!builder.singleChoice) {
            params.dialog.dismiss();
        }
    }
}
