/*
 * Pairs a progress bar with the nested AccentColorGroupBinding of one layout. Both references are
 * final, so the binding is fixed once constructed.
 */
package app.component;

import android.widget.LinearLayout;

import io.leao.nap.view.ProgressBarCompat;

public final class ProgressItemBinding {

    public final ProgressBarCompat progressBar;
    public final AccentColorGroupBinding content;

    public ProgressItemBinding(
        final LinearLayout root,
        final AccentColorGroupBinding content,
        final ProgressBarCompat progressBar
    ) {
        super();

        this.content = content;
        this.progressBar = progressBar;
    }
}
