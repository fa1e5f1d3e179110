/*
 * Zero-argument factory that returns a fresh RippleBackground for every kind, both 0 through 4 in
 * the five constants and any other value. Each invoke call yields a new instance that callers do
 * not share.
 */
package app.ui.widget;

import ui.drawable.RippleBackground;

public final class FactoryKind extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public static final FactoryKind PREFERENCE = new FactoryKind(0, 0);
  public static final FactoryKind DIALOG_PREFERENCE = new FactoryKind(0, 1);
  public static final FactoryKind SWITCH_PREFERENCE = new FactoryKind(0, 2);
  public static final FactoryKind WIDGET_FRAME = new FactoryKind(0, 3);
  public static final FactoryKind DRAWABLE_CACHE = new FactoryKind(0, 4);
  public final int kind;

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return new RippleBackground();
      case 1:
        return new RippleBackground();
      case 2:
        return new RippleBackground();
      case 3:
        return new RippleBackground();
      default:
        return new RippleBackground();
    }
  }

  /**
   * arity is handed to Lambda; all constants pass 0, matching Function0.
   */
  public FactoryKind(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }
}
