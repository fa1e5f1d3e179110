/*
 * Same shape as DualIdIntent, but primaryId comes from a different key; the secondary key is
 * shared with it.
 */
package app.tabs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DualIdIntentAlt implements ShortcutAction {
  public final long primaryId;
  public final long secondaryId;

  public DualIdIntentAlt(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    this.primaryId = intent.getLongExtra("11____key", -1);
    this.secondaryId = intent.getLongExtra("12____key", -1);
  }
}
