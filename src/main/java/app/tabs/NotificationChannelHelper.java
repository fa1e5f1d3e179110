/*
 * Creates Android notification channels on demand from NotificationChannelType entries, and as an
 * IntResolver splits and packs ints through AppUtils bit helpers. ensureChannel finds the entry
 * whose channelId matches, collects the ids of channels the manager already has, and calls
 * createChannel only when that id is missing. createChannel builds the channel from the entry's
 * importance and its name and description string resources, then applies the optional light,
 * vibration and badge flags.
 */
package app.tabs;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.helpers2.AppUtils;
import app.shortcuts.ChannelFactory;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import swipe.IntResolver;

public final class NotificationChannelHelper implements IntResolver {
  public final NotificationManager notificationManager;
  public final NapApp app;

  public NotificationChannelHelper(NapApp app, NotificationManager notificationManager) {
    Intrinsics.checkNotNullParameter(app, "context");
    Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
    this.app = app;
    this.notificationManager = notificationManager;
  }

  @Override 
  public final int sizeOf(Integer integer) {
    return AppUtils.getHighBits(integer);
  }

  @Override 
  public final int toIntValue(Integer integer) {
    return AppUtils.getLowBits(integer);
  }

  @Override 
  public final int combine(int a, int b) {
    return AppUtils.packTagBits(a, b);
  }

  /** Creates the channel with the given id if it is a known one that is not registered yet. */
  public final void ensureChannel(String channelId) {
    // Only ids listed in NotificationChannelType are created; an unknown id falls through
    // and does nothing.
    java.util.Iterator specIterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(NotificationChannelType.values());

    // Only the first entry with a matching channelId is used; later entries with the same id are
    // never reached.
    while (specIterator.hasNext()) {
      NotificationChannelType spec = (NotificationChannelType) specIterator.next();
      if (Intrinsics.areEqual(spec.channelId, channelId)) {
        Iterable existing = notificationManager.getNotificationChannels();
        // A null list from the manager counts as empty, so the channel is then created.
        Iterable channels = existing == null ? (Iterable) kotlin.collections.EmptyList.INSTANCE : existing;
        // The initial capacity is the list's size when it is a Collection, otherwise 10.
        Collection exists = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(channels, 10));
        Iterator channelIterator = channels.iterator();

        while (channelIterator.hasNext()) {
          NotificationChannel channel = (NotificationChannel) channelIterator.next();
          String id = channel.getId();
          exists.add(id);
        }

        // Channels that already exist are left alone, so edits to an entry's name or flags never
        // reach a channel that is already registered.
        if (!((List) exists).contains(spec.channelId)) {
          createChannel(spec);
        }

        // Returns after the first match, whether or not a channel was created.
        return;
      }
    }
  }

  public final void createChannel(NotificationChannelType spec) {
    ChannelFactory.init();
    int n = spec.importance;
    NotificationChannel channel = ChannelFactory.newChannel(spec.channelId, n, app.getString(spec.nameRes));
    channel.setDescription(app.getString(spec.descriptionRes));
    // Each flag is nullable; null leaves that setting at the channel's default.
    Boolean it = spec.enableLights;
    if (it != null) {
      channel.enableLights(it);
    }

    it = spec.enableVibration;
    if (it != null) {
      channel.enableVibration(it);
    }

    it = spec.showBadge;
    if (it != null) {
      channel.setShowBadge(it);
    }

    notificationManager.createNotificationChannel(channel);
  }
}
