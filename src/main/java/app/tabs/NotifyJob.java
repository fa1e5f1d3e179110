package app.tabs;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Build;

import app.helpers2.NapHelpers;

import g6.p_2;

import y.v_2;

public final class NotifyJob extends Z5.h_2 implements p_2 {
  public final v_2 builder;
  public final h6.h_2 bitmapSource;
  public final TabSyncManager host;
  public final String tag;
  public final int id;

  public NotifyJob(v_2 builderx, g6.a_2 bitmapSourcex, TabSyncManager host, String tagx, int idx, X5.d_2 completion) {
    super(2,completion);
    this.builder = builderx;
    this.bitmapSource = (h6.h_2) bitmapSourcex;
    this.host = host;
    this.tag = tagx;
    this.id = idx;
  }

  @Override 
  public final Object p(final Object p) {
    NapHelpers.throwIfFailed(p);
    // The bitmap is fetched when the job runs, not when it is created.
    Bitmap bitmap = (Bitmap) ((g6.a_2) this.bitmapSource).b();
    this.builder.f(bitmap);
    Notification resresURI = this.builder.b();
    h6.g_2.d(resresURI, "build(...)");
    // Channels exist only from API 26; the channel is ensured before notify, so the notification
    // is not posted to a missing channel.
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannelHelper channelHelper = (NotificationChannelHelper) this.host.pendingTab;
      String channelId = resresURI.getChannelId();
      h6.g_2.d(channelId, "getChannelId(...)");
      channelHelper.ensureChannel(channelId);
    }

    ((NotificationManager) this.host.navigator).notify(this.tag, this.id, resresURI);
    return U5.h_2.a;
  }

  @Override 
  public final X5.d_2 c(X5.d_2 completion, Object self) {
    return new NotifyJob(this.builder, (g6.a_2) this.bitmapSource, this.host, this.tag, this.id, completion);
  }

  @Override 
  public final Object l(Object scope, Object completion) {
    return ((NotifyJob)c((X5.d_2) completion, scope)).p(U5.h_2.a);
  }
}
