/*
 * Supplies the accentable view for any holder by casting its item view, which must implement
 * AccentColorable.
 */
package app.accent2

import androidx.recyclerview.widget.RecyclerView
import app.accent.AccentColorable

abstract class AccentColorHolderBinder : AccentedViewAdapter() {
    final override fun getAccentableView(holder: RecyclerView.ViewHolder): AccentColorable {
        return holder.itemView as AccentColorable
    }
}
