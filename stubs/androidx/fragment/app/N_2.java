// Stand-in for N_2, the View.OnAttachStateChangeListener class that R8 merged into
// androidx.fragment.app (one class, switching on a kind). The project builds it only with kind 3,
// for a PopupWindowImageView: when the popup's content is attached (the popup shows), the content
// view goes to the image view's OnPopupShowListener. Other kinds do nothing here.
package androidx.fragment.app;

import android.view.View;

import app.widget.ViewCallback;
import io.leao.nap.view.PopupWindowImageView;

public final class N_2 implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public N_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (kind == 3) {
            ViewCallback listener = ((PopupWindowImageView) target).getOnPopupShowListener();
            if (listener != null) {
                listener.accept(view);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
