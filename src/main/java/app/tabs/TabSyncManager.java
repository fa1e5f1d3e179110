/*
 * Keeps a sorted, indexed list of schedule entries in step with feed and snooze items, and also
 * launches notification jobs on a coroutine scope. The four Object slots are shared by all
 * constructors. The second constructor fills them with the app, a Navigator and a TabCache, and
 * the tab methods cast the slots to those types. The fourth constructor fills them with a
 * NotificationManager, a channel helper and a single-thread coroutine scope, which the launch
 * methods use. The tab methods cast this to TabManager for its indexed list, listener maps and
 * update batch. obtainTab finds or builds an entry, insertTab places it in sort order, the update
 * methods copy fields and record changes, and removeTab undoes insertion, moves the active tab and
 * unhooks listeners.
 */
package app.tabs;

import io.realm.BaseRealm;
import app.accent.AccentPalette;
import app.accent.LoadHandle;
import app.cache.TabCache;
import app.tabs.TabChange;
import app.drawable2.DrawableStateHolder;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.ReminderRule;
import app.episodes.SnoozeState;
import app.feed.FeedChangeListener;
import app.feed.ItemChangeListener;
import app.feed.TabManager;
import app.list2.IndexedItemList;
import app.nav.Navigator;
import app.notify.util.NotificationUtils;
import app.realm.RealmFlowHolder;
import schedule.model.ScheduleEntry;
import schedule.model.ScheduleEntryPrimary;
import schedule.model.ScheduleEntrySecondary;
import androidx.core.app.NotificationCompat;
import app.resources.StringResources;
import app.tabs3.Tab;
import app.tabs3.TabResolver;
import app.tabs.UpdateBatch;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import io.leao.nap.NapApp;
import io.realm.internal.OsResults;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

public abstract class TabSyncManager {
   // Shared slots; what they hold depends on the constructor that built the instance.
   public final Object delegate;
   public final Object context;
   public Object current;
   public final Object store;

   /**
    * Stores the realm, results, item class and primary key in context, delegate, current and
    * store, so with this constructor store holds a String rather than a TabCache or a coroutine
    * scope.
    */
   public TabSyncManager(BaseRealm realm, OsResults results, Class itemClass, String primaryKey) {
      this.context = realm;
      this.delegate = results;
      this.current = itemClass;
      this.store = primaryKey;
   }

   /**
    * Leaves current null; the tab methods later use it to track the pending entry, see
    * updatePendingTab.
    */
   public TabSyncManager(NapApp context, Navigator navigator, TabCache cache) {
      this.context = context;
      this.delegate = navigator;
      this.store = cache;
   }

   /**
    * Looks up the entry by feed id and, if it is missing, builds one from the feed, registers it
    * under both cache keys and links its parent. Then it tries to insert the entry into the list.
    * Only when that insertion happens does it register a feed listener and, for a cached entry,
    * refresh the entry from the feed.
    */
   public ScheduleEntryPrimary obtainTab(ItemList feed, long parentId) {
      long feedId = feed.getId();
      TabCache cache = (TabCache)this.store;
      ScheduleEntryPrimary entry = cache.findByItemId(feedId);
      boolean created;
      if (entry == null) {
         NapApp app = (NapApp)this.context;
         long entryId = feed.getId();
         Integer scheduleId = feed.getType();
         AccentPalette palette = new AccentPalette(feed);
         Tab tab = TabResolver.fromId(feed.getPriority());
         Integer order = feed.getPriority();
         String title = NotificationUtils.getDisplayTitle(feed, app);
         int state = feed.getState();
         ReminderRule rule = feed.getGroup();
         // The group's max retries wins when a group is present. Otherwise the type maps 0→1, 1→2,
         // 2→3 and anything else →4; for example, type 2 gives 3. updateFeedTab repeats this
         // mapping, so the two copies must stay in step.
         int endHour;
         if (rule != null) {
            endHour = rule.getMaxRetries();
         } else {
            int type = feed.getType();
            if (type != 0) {
               if (type != 1) {
                  if (type != 2) {
                     endHour = 4;
                  } else {
                     endHour = 3;
                  }
               } else {
                  endHour = 2;
               }
            } else {
               endHour = 1;
            }
         }

         ReminderRule timedRule = feed.getGroup();
         // Uses the group's start time if there is a group, else the feed id for type 0, else 0.
         long timestamp;
         if (timedRule != null) {
            timestamp = timedRule.getStartTime();
         } else {
            int type = feed.getType();
            if (type == 0) {
               timestamp = feed.getId();
            } else {
               timestamp = 0L;
            }
         }

         int iconResId = tab.iconResId;
         entry = new ScheduleEntryPrimary(entryId, scheduleId, -1L, -1, palette, iconResId, order, null, null, title, state, endHour, timestamp);
         ((HashMap)cache.entriesByCreation).put(entry.creationNanos, entry);
         ((HashMap)cache.entriesByItemId).put(entryId, entry);
         // Runs after both cache puts, so a parent placeholder created here is a separate cache
         // entry. A parentId of -1 links nothing.
         this.linkParentTab(entry, parentId);
         created = true;
      } else {
         created = false;
      }

      // insertTab returns false for an entry that already has an index, so an entry that is
      // already listed gets no new listener and no refresh.
      if (this.insertTab(entry)) {
         TabManager manager = (TabManager)this;
         HashMap listeners = manager.feedListeners;
         long listenerKey = entry.startTime;
         // Keyed by startTime, so each key gets at most one listener; removeTab removes it under
         // the same key.
         if (!listeners.containsKey(listenerKey)) {
            FeedChangeListener listener = new FeedChangeListener(manager, listenerKey, feed);
            feed.u(listener);
            listeners.put(listenerKey, listener);
         }

         // A freshly built entry already holds the feed's current values, so only a cached entry
         // needs updateFeedTab.
         if (!created) {
            this.updateFeedTab(entry, feed);
         }
      }

      return entry;
   }

   /**
    * Does nothing and returns false if the entry already has an index. Otherwise it scans for the
    * first item that sorts after the entry, so equal items keep their order and the newcomer goes
    * after them. For example, in [a, b, d], inserting c with c < d lands at index 2. It then
    * renumbers, records an insertion change and re-checks the pending entry.
    */
   public boolean insertTab(ScheduleEntry tab) {
      IndexedItemList indexedList = ((TabManager)this).indexedTabs;
      if (tab.hasIndex()) {
         return false;
      } else {
         ArrayList items = indexedList.items;
         int size = items.size();
         int index = 0;

         // Insert before the first entry that sorts after this one.
         while(true) {
            // No larger item was found, so the entry is appended and index points at the new last
            // slot.
            if (index >= size) {
               items.add(tab);
               index = items.size() - 1;
               break;
            }

            if (tab.compareTo((Comparable)items.get(index)) < 0) {
               items.add(index, tab);
               break;
            }

            ++index;
         }

         // Renumbers only from the insertion point, because items before it kept their positions.
         indexedList.reindexFrom(index);
         DrawableStateHolder drawableState = ((TabManager)this).drawableState;
         UpdateBatch batch = drawableState.getUpdateBatch();
         batch.dirty = true;

         ArrayList changes = (ArrayList)batch.changes;
         // The batch's change list and id set are created lazily, so either may be null until
         // first use.
         if (changes == null) {
            changes = new ArrayList();
            batch.changes = changes;
         }
         // Here the first flag is set. removeTab sets the second flag and markTabChanged sets the
         // third, which lets each record be told apart.
         changes.add(new TabChange(tab, 0, true, false, false, 54));
         this.updatePendingTab(tab);
         return true;
      }
   }

   /**
    * A parentId of -1 means no parent. A parent missing from the cache is created as a placeholder
    * whose id and timestamp are both parentId. depth counts the children linked to a parent, and
    * evictTab will not drop a parent from the cache while depth is above zero.
    */
   public void linkParentTab(ScheduleEntry child, long parentId) {
      if (parentId != -1L) {
         TabCache cache = (TabCache)this.store;
         ScheduleEntryPrimary parent = cache.findByItemId(parentId);
         if (parent == null) {
            parent = new ScheduleEntryPrimary(parentId, null, -1L, -1, new AccentPalette(), 2131230964, null, null, null, null, 0, 4, parentId);
            ((HashMap)cache.entriesByCreation).put(parent.creationNanos, parent);
            ((HashMap)cache.entriesByItemId).put(parentId, parent);
         }

         // A child that already has a parent keeps it, so calling this again never counts the same
         // child twice.
         if (child.parent == null) {
            child.parent = parent;
            ++parent.depth;
         }

      }
   }

   /**
    * store must be a kotlinx.coroutines.CoroutineScope here, so this only works on instances whose store slot was built that
    * way.
    */
   public void startLoad(int position, String key) {
      CancelNotificationJob newJob = new CancelNotificationJob(this, key, position, null);
      kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope)this.store, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, newJob);
   }

   /**
    * Makes current the indexed entry whose startHour is 2, and if no tab is active it activates
    * that entry and saves the selection. For any other entry it clears current once the pending
    * entry no longer qualifies. For example, removeTab calls this after setting the index to -1,
    * and that drops a removed pending entry.
    */
   public void updatePendingTab(ScheduleEntry tab) {
      if (tab.startHour == 2 && tab.hasIndex()) {
         this.current = tab;
         IndexedItemList indexedList = ((TabManager)this).indexedTabs;
         if (indexedList.item == null) {
            this.setActiveTab(tab, true);
         }

      } else {
         ScheduleEntry pending = (ScheduleEntry)this.current;
         if (pending != null) {
            if (pending.startHour != 2 || !pending.hasIndex()) {
               this.current = null;
            }
         }
      }
   }

   /**
    * Wraps the builder, callback, query and filter index in a NotifyJob and launches it on the
    * scope in store, so it needs an instance built by the fourth constructor.
    */
   public void launchRequest(String query, int filterIndex, NotificationCompat.Builder scope, kotlin.jvm.functions.Function0 callback) {
      NotifyJob newJob = new NotifyJob(scope, callback, this, query, filterIndex, null);
      kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope)this.store, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, newJob);
   }

   /** The name NapApp, DefaultNapScheduler and NapMessageService call launchRequest by. */
   public final void postNotification(String tag, int id, NotificationCompat.Builder builder, kotlin.jvm.functions.Function0 iconSource) {
      launchRequest(tag, id, builder, iconSource);
   }

   /**
    * Appends a change record and adds the tab's creationNanos to the changed-id set. Marking the
    * same tab twice adds two records but only one id. Unlike insert and remove, it does not set
    * the batch's dirty flag.
    */
   public void markTabChanged(ScheduleEntry tab) {
      DrawableStateHolder drawableState = ((TabManager)this).drawableState;
      UpdateBatch batch = drawableState.getUpdateBatch();
      ArrayList changes = (ArrayList)batch.changes;
      if (changes == null) {
         changes = new ArrayList();
         batch.changes = changes;
      }

      changes.add(new TabChange(tab, 0, false, false, true, 30));
      HashSet changedIds = (HashSet)batch.changedIds;
      if (changedIds == null) {
         changedIds = new HashSet();
         batch.changedIds = changedIds;
      }

      changedIds.add(tab.creationNanos);
   }

   /**
    * Acts only on an indexed tab, and unless force is set, only when its startHour is 0 or below.
    * After taking the tab out of the list it renumbers, records the removal and re-checks the
    * pending entry. If the tab was active, it picks a replacement. Then it evicts the tab from the
    * cache and detaches the listeners keyed by its startTime and endTime.
    */
   public void removeTab(ScheduleEntry tab, boolean force) {
      // Captured before index is reset to -1, so the removal record carries the former position.
      int oldIndex = tab.index;
      TabManager manager = (TabManager)this;
      IndexedItemList indexedList = manager.indexedTabs;
      int index = tab.index;
      if (index != -1) {
         if (force || tab.startHour <= 0) {
            indexedList.items.remove(index);
            tab.index = -1;
            indexedList.reindexFrom(index);
            DrawableStateHolder drawableState = manager.drawableState;
            UpdateBatch batch = drawableState.getUpdateBatch();
            batch.dirty = true;
            ArrayList changes = (ArrayList)batch.changes;
            if (changes == null) {
               changes = new ArrayList();
               batch.changes = changes;
            }

            changes.add(new TabChange(tab, oldIndex, false, true, false, 44));
            manager.updatePendingTab(tab);
            // setActiveTab sets dirty on the tab it makes active, so here it marks the active tab.
            // The navigator chooses the next tab using the current pending entry, and the
            // selection is not saved.
            if (tab.dirty) {
               ScheduleEntry pending = (ScheduleEntry)manager.current;
               manager.setActiveTab(((Navigator)manager.delegate).pickNext(tab, pending, 0), false);
            }

            // A tab that still has linked children stays in the cache, because evictTab checks
            // depth.
            manager.evictTab(tab);
            FeedChangeListener feedListener = (FeedChangeListener)manager.feedListeners.remove(Long.valueOf(tab.startTime));
            if (feedListener != null) {
               feedListener.feed.z(feedListener);
            }

            // The item listener is detached from its item and, when one is set, from the item's
            // owner too.
            ItemChangeListener itemListener = (ItemChangeListener)manager.itemListeners.remove(Long.valueOf(tab.endTime));
            if (itemListener != null) {
               itemListener.item.z(itemListener);
               RealmObject owner = itemListener.itemOwner;
               if (owner != null) {
                  owner.z(itemListener);
               }
            }

         }
      }
   }

   /**
    * Unlinks the tab from its parent and lowers the parent's count. A parent that is not in the
    * list is then offered to evictTab, which may in turn release that parent's own parent, so the
    * release can cascade up the chain.
    */
   public void releaseParent(ScheduleEntry tab) {
      ScheduleEntry parent = tab.parent;
      if (parent != null) {
         tab.parent = null;
         --parent.depth;
         if (!parent.hasIndex()) {
            this.evictTab(parent);
         }

      }
   }

   /**
    * Ignores a null intent. Only when the boolean extra is true does it launch a StopForegroundJob
    * for the service on the scope in store.
    */
   public void onServiceCommand(Service service, Intent intent) {
      if (intent != null) {
         if (intent.getBooleanExtra("26____key", false)) {
            StopForegroundJob newJob = new StopForegroundJob(service, null);
            kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope)this.store, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, newJob);
         }
      }
   }

   /**
    * Does nothing while depth is above zero, because children still point at the tab. Keys equal
    * to -1 are skipped, so entries never registered under a start or end key need no lookup.
    * Releasing the tab's own parent last lets a chain of unlisted, childless parents drop out one
    * by one.
    */
   public void evictTab(ScheduleEntry tab) {
      if (tab.depth == 0) {
         TabCache cache = (TabCache)this.store;
         ((HashMap)cache.entriesByCreation).remove(Long.valueOf(tab.creationNanos));
         long key = tab.startTime;
         if (key != -1L) {
            ((HashMap)cache.entriesByItemId).remove(Long.valueOf(key));
         }

         key = tab.endTime;
         if (key != -1L) {
            ((HashMap)cache.endTimes).remove(Long.valueOf(key));
            ((HashMap)cache.priorities).remove(Long.valueOf(key));
         }

         this.releaseParent(tab);
      }
   }

   /**
    * Updates the schedule id, palette, tab icon and order, and title, and records a change if any
    * of them differs. Then it compares the scheduling fields. If one differs, it flags the whole
    * batch for refresh, re-checks the pending entry, and drops the parent link once startHour
    * first rises above 0.
    */
   public void updateFeedTab(ScheduleEntryPrimary entry, ItemList feed) {
      NapApp app = (NapApp)this.context;
      int scheduleId = feed.getType();
      Integer currentScheduleId = entry.scheduleId;
      boolean scheduleChanged;
      if (currentScheduleId == null || currentScheduleId.intValue() != scheduleId) {
         entry.scheduleId = scheduleId;
         scheduleChanged = true;
      } else {
         scheduleChanged = false;
      }

      long feedId = entry.startTime;
      boolean paletteChanged;
      AccentPalette palette;
      // The palette and title are refreshed only for entries with a nonzero startTime. A palette
      // that changes releases the handle of its current load owner.
      if (feedId != 0L && (palette = entry.palette).updateFromFeed(feed)) {
         LoadHandle owner = palette.getOwner();
         if (owner != null) {
            owner.release();
         }

         paletteChanged = true;
      } else {
         paletteChanged = false;
      }

      Tab tab = TabResolver.fromId(feed.getPriority());
      Integer tabOrder = feed.getPriority();
      int iconResId = tab.iconResId;
      boolean tabChanged;
      // entry.state is compared against the tab's icon resource id and order, and both are
      // rewritten together if either differs.
      if (entry.state == iconResId && Objects.equals(entry.order, tabOrder)) {
         tabChanged = false;
      } else {
         entry.state = iconResId;
         entry.order = tabOrder;
         tabChanged = true;
      }

      boolean titleUpdated = false;
      if (feedId != 0L) {
         String newTitle = NotificationUtils.getDisplayTitle(feed, app);
         if (!Objects.equals(entry.description, newTitle)) {
            entry.description = newTitle;
            titleUpdated = true;
         }
      }

      if (scheduleChanged || paletteChanged || tabChanged || titleUpdated) {
         this.markTabChanged(entry);
      }

      // Taken before startHour is overwritten. For example, a move from 0 to 3 then calls
      // releaseParent.
      boolean wasEnriched = entry.startHour > 0;
      int startHour = feed.getState();
      int endHour;
      ReminderRule rule = feed.getGroup();
      if (rule != null) {
         endHour = rule.getMaxRetries();
      } else {
         int type = feed.getType();
         if (type != 0) {
            if (type != 1) {
               if (type != 2) {
                  endHour = 4;
               } else {
                  endHour = 3;
               }
            } else {
               endHour = 2;
            }
         } else {
            endHour = 1;
         }
      }

      long timestamp;
      ReminderRule timedRule = feed.getGroup();
      if (timedRule != null) {
         timestamp = timedRule.getStartTime();
      } else {
         int type = feed.getType();
         if (type == 0) {
            timestamp = feed.getId();
         } else {
            timestamp = 0L;
         }
      }

      if (entry.startHour != startHour || entry.endHour != endHour || entry.timestamp != timestamp) {
         entry.startHour = startHour;
         entry.endHour = endHour;
         entry.timestamp = timestamp;
         UpdateBatch batch = ((TabManager)this).drawableState.getUpdateBatch();
         batch.dirty = true;
         batch.refreshAll = true;
         this.updatePendingTab(entry);
         if (!wasEnriched && entry.startHour > 0) {
            this.releaseParent(entry);
         }

      }
   }

   /**
    * Derives the priority from packed summary bits, the description from the snooze count, and the
    * title and location from the episode's summary and guid, which are null without an episode. If
    * any of these changed, it records a change and writes the new priority to the cache under
    * endTime.
    */
   public void updateItemTab(ScheduleEntrySecondary entry, SnoozeState item) {
      NapApp app = (NapApp)this.context;
      int summaryBits = NotificationUtils.packSummaryBits(item);
      boolean priorityChanged;
      if (entry.priority == summaryBits) {
         priorityChanged = false;
      } else {
         entry.priority = summaryBits;
         priorityChanged = true;
      }

      AccentPalette palette = entry.palette;
      // The filter cache is cleared on every call, even when nothing else turns out to change.
      palette.filterCache = null;
      boolean paletteChanged;
      if (palette.updateFromItem(item)) {
         LoadHandle owner = palette.getOwner();
         if (owner != null) {
            owner.release();
         }

         paletteChanged = true;
      } else {
         paletteChanged = false;
      }

      int snoozeCount = item.countSnoozes();
      String newDescription = StringResources.getQuantityString(app, 2131755011, snoozeCount, snoozeCount);
      boolean descriptionChanged;
      if (Objects.equals(entry.description, newDescription)) {
         descriptionChanged = false;
      } else {
         entry.description = newDescription;
         descriptionChanged = true;
      }

      Episode episode = item.getFeedItem();
      String summary;
      if (episode != null) {
         summary = episode.getSummary();
      } else {
         summary = null;
      }

      String guid = null;
      episode = item.getFeedItem();
      if (episode != null) {
         guid = episode.getGuid();
      }

      boolean episodeChanged;
      if (Objects.equals(entry.title, summary) && Objects.equals(entry.location, guid)) {
         episodeChanged = false;
      } else {
         entry.title = summary;
         entry.location = guid;
         episodeChanged = true;
      }

      if (priorityChanged || paletteChanged || descriptionChanged || episodeChanged) {
         this.markTabChanged(entry);
         TabCache cache = (TabCache)this.store;
         ((HashMap)cache.priorities).put(entry.endTime, entry.priority);
      }

   }

   /**
    * Accepts null to clear the selection or an indexed tab; an unindexed tab is ignored and the
    * result is false. Tabs are compared by creationNanos, so re-selecting the active tab changes
    * nothing. On a switch it moves the dirty flag, marks both tabs changed, and adjusts the
    * navigator's back stack. It returns true only when the active tab actually changed.
    */
   public boolean setActiveTab(ScheduleEntry tab, boolean saveSelection) {
      IndexedItemList indexedList = ((TabManager)this).indexedTabs;
      ScheduleEntry prevActive = indexedList.item;
      boolean changed = false;
      if (tab == null || tab.hasIndex()) {
         ScheduleEntry active = indexedList.item;
         Long prevTabId = null;
         if (active != null) {
            prevTabId = active.creationNanos;
         }

         Long newTabId = null;
         if (tab != null) {
            newTabId = tab.creationNanos;
         }

         if (!Objects.equals(prevTabId, newTabId)) {
            ScheduleEntry oldActive = indexedList.item;
            if (oldActive != null) {
               oldActive.dirty = false;
            }

            indexedList.item = tab;
            changed = true;
            if (tab != null) {
               tab.dirty = true;
            }

            if (prevActive != null) {
               this.markTabChanged(prevActive);
            }

            if (tab != null) {
               this.markTabChanged(tab);
            }

            Navigator nav = (Navigator)this.delegate;
            if (saveSelection) {
               if (prevActive != null) {
                  Stack backStack = (Stack)nav.backStack;
                  // Removing before pushing keeps one copy of the previous tab, now on top of the
                  // stack.
                  backStack.remove(prevActive);
                  backStack.push(prevActive);
               }
            }

            // The newly active tab is taken off the back stack so that it cannot be navigated back
            // to as a previous tab.
            if (tab != null) {
               ((Stack)nav.backStack).remove(tab);
            }
         }
      }

      return changed;
   }

   /**
    * Combines the process scope with a dispatcher over a new single-thread executor, so every job
    * launched through store runs on that one thread.
    */
   public TabSyncManager(NapApp context, RealmFlowHolder processScope, NotificationManager notificationManager, NotificationChannelHelper notificationChannelManager) {
      this.context = context;
      this.delegate = notificationManager;
      this.current = notificationChannelManager;
      ExecutorService executor = Executors.newSingleThreadExecutor();
      this.store = kotlinx.coroutines.CoroutineScopeKt.plus(processScope, new ExecutorCoroutineDispatcherImpl(executor));
   }

   /** Removes the posted notification with this id and tag (a notifier's delegate is its NotificationManager). */
   public void cancel(int id, String tag) {
      ((NotificationManager)this.delegate).cancel(tag, id);
   }
}
