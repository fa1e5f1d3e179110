/*
 * Declares the scheduling operations for nap sessions: feed-load cancellation, updater start,
 * per-entity alarms, session launch, the enabled check and notifications.
 */
package app.nap.session;

import app.episodes.ItemList;

public interface NapScheduler {

  void cancelFeedLoad(long jobId);

  void startUpdater(String packageName);

  void scheduleAlarm(long entityId, long endTime);

  void cancelAlarm(long entityId);

  void launchSession(long sessionId);

  boolean isEnabled();

  void showSessionNotification(ItemList sessionEntity, boolean isDelayed);
}
