package app.tabs;

import android.content.Intent;

import h6.g_2;

public final class DualIdIntentAlt implements ShortcutAction {
  public final long primaryId;
  public final long secondaryId;

  public DualIdIntentAlt(Intent intent) {
    g_2.e(intent, "intent");
    // Reads its primary id from a different key than DualIdIntent; a missing extra gives -1.
    this.primaryId = intent.getLongExtra("11____key", -1);
    this.secondaryId = intent.getLongExtra("12____key", -1);
  }
}
