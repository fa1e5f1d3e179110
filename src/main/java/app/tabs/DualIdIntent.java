package app.tabs;

import android.content.Intent;

import h6.g_2;

public final class DualIdIntent implements ShortcutAction {
  public final long primaryId;
  public final long secondaryId;

  public DualIdIntent(Intent intent) {
    g_2.e(intent, "intent");
    // A missing extra leaves that id at -1.
    this.primaryId = intent.getLongExtra("1____key", -1);
    this.secondaryId = intent.getLongExtra("12____key", -1);
  }
}
