/*
 * Builds a sample list row: on creation it picks a random icon, title and body from fixed resource
 * tables and attaches a click handler. Later accent changes are both stored on the holder and
 * pushed to the row view. The item view must be an ItemSupportLayout and implement
 * AccentColorable, since both casts are unchecked.
 */
package app.holder

import android.view.View
import app.accent.AccentColorable
import app.accent2.AccentColorViewHolder
import app.adapter.BaseSbnaAdapter
import app.random.RandomSourceHolder
import app.ui.widget.ClickHandler
import io.leao.nap.R
import io.leao.nap.view.ItemSupportLayout

class AccentItemViewHolder constructor(view: View) : AccentColorViewHolder(view) {
    @JvmField var adapter: BaseSbnaAdapter? = null

    override fun setAccentColor(accentColor: Int) {
        // Keeps the colour in accentColor before passing it to the item view.
        this.accentColor = accentColor
        (itemView as AccentColorable).setAccentColor(accentColor)
    }


    init {
        // Fills the sample item with a random icon, title and body; some titles force a matching icon.
        val itemView = itemView as ItemSupportLayout
        val source = RandomSourceHolder.getInstance()
        val titleId = titleIds[source.nextInt(titleIds.size)]
        // The title is chosen first because five of the nine titles force an icon, three of them
        // the missed-call icon and two the made-call icon. Only the other four titles draw a
        // random icon, so each holder takes two or three values from the source.
        val appIcon = when (titleId) {
            R.string.sbna_item_recycler_title_missed_sms,
            R.string.sbna_item_recycler_title_arrival_sms,
            R.string.sbna_item_recycler_title_decline_sms
            -> R.drawable.ic_sbna_call_missed
            R.string.sbna_item_recycler_title_plate_sms,
            R.string.sbna_item_recycler_title_units_sms
            -> R.drawable.ic_sbna_call_made
            else -> appIconIds[source.nextInt(appIconIds.size)]
        }
        // Holds the icon, title and body in that order, and the three setters below read indexes 0
        // to 2.
        val broken = intArrayOf(appIcon, titleId, bodyIds[source.nextInt(bodyIds.size)])
        itemView.appImageView.setImageResource(broken[0])
        itemView.titleTextView.setText(broken[1])
        itemView.bodyTextView.setText(broken[2])
        // Attached in init, so each holder gets its listener once rather than on every bind.
        itemView.setOnClickListener(ClickHandler(5, this))
    }

    /**
     * These tables are shared by all holders, and a title named in the forced-icon branches can
     * only be chosen while it is also listed in titleIds.
     */
    companion object {
        val appIconIds = intArrayOf(
            R.drawable.ic_sbna_sc_dark_android,
            R.drawable.ic_sbna_mode_nightt,
            R.drawable.ic_sbna_phone_android
        )

        val titleIds = intArrayOf(
            R.string.sbna_item_recycler_title_missed_call,
            R.string.sbna_item_recycler_title_missed_notification,
            R.string.sbna_item_recycler_title_voice_mail,
            R.string.sbna_item_recycler_title_outgoing_call,
            R.string.sbna_item_recycler_title_missed_sms,
            R.string.sbna_item_recycler_title_arrival_sms,
            R.string.sbna_item_recycler_title_decline_sms,
            R.string.sbna_item_recycler_title_plate_sms,
            R.string.sbna_item_recycler_title_units_sms,
        )

        val bodyIds = intArrayOf(
            R.string.sbna_item_recycler_body_adb,
            R.string.sbna_item_recycler_body_android,
            R.string.sbna_item_recycler_body_blank,
            2131886123,
            R.string.sbna_item_recycler_body_ubuntu
        )
    }
}
