/*
 * A line-height span that deepens a line's descent by the text view's bulletIndent.
 */
package app.widget

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan
import io.leao.nap.view.TitleBodyTextView as BulletedTextView

open class BulletLineHeightSpan(val textView: BulletedTextView) : LineHeightSpan {

   final override fun chooseHeight(
      text: CharSequence?,
      start: Int,
      end: Int,
      spanStartV: Int,
      v: Int,
      fm: Paint.FontMetricsInt
   ) {
      if ((text as Spanned).getSpanEnd(this) < end) {
         fm.descent += textView.bulletIndent
      }
   }
}
