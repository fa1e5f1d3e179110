/*
 * Reads two long extras from an Intent into primaryId and secondaryId; each is -1 when its extra
 * is absent.
 */
package app.tabs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DualIdIntent implements ShortcutAction {
  public final long primaryId;
  public final long secondaryId;

  public DualIdIntent(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    this.primaryId = intent.getLongExtra("1____key", -1);
    this.secondaryId = intent.getLongExtra("12____key", -1);
  }
}
