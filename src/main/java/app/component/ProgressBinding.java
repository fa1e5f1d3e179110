/*
 * Pairs a progress bar with the nested AccentColorNapBinding of the same layout. Both are final
 * and assigned once in the constructor.
 */
package app.component;

import android.widget.LinearLayout;

import io.leao.nap.view.ProgressBarCompat;

public final class ProgressBinding {

    public final AccentColorNapBinding content;
    public final ProgressBarCompat progressBar;

    public ProgressBinding(
        final LinearLayout root,
        final AccentColorNapBinding nap,
        final ProgressBarCompat progressBar
    ) {
        super();

        this.content = nap;
        this.progressBar = progressBar;
    }
}
