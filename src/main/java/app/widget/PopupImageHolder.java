/*
 * AnchoredPopup that keeps the PopupWindowImageView it belongs to, passing the other arguments to
 * the superclass.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.popup.AnchoredPopup;
import io.leao.nap.view.PopupWindowImageView;

public final class PopupImageHolder extends AnchoredPopup {

	public PopupImageHolder(PopupWindowImageView popupWindowAnchor, Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		imageView = popupWindowAnchor;
		}

	public final PopupWindowImageView imageView;
	}
