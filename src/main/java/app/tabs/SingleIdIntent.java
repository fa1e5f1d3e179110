package app.tabs;

import android.content.Intent;

import h6.g_2;

public final class SingleIdIntent implements ShortcutAction {
  public final long primaryId;

  public SingleIdIntent(Intent intent) {
    g_2.e(intent, "intent");
    // Uses the same key as DualIdIntent's primary id; a missing extra gives -1.
    this.primaryId = intent.getLongExtra("1____key", -1);
  }
}
