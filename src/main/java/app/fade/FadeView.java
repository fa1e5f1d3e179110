package app.fade;

/** A fade animation's target: ValueUpdateListener casts its target to this and fades getFadedView(). */
public interface FadeView extends FadeHolder {
}
