package app.tabs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class SingleIdIntent implements ShortcutAction {
  public final long primaryId;

  public SingleIdIntent(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    // Uses the same key as DualIdIntent's primary id; a missing extra gives -1.
    this.primaryId = intent.getLongExtra("1____key", -1);
  }
}
