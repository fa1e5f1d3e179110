/*
 * WorkManager worker that runs RealmCleanupJob inside the Realm manager's coroutine context and
 * hands the job the worker itself. Besides being a CoroutineWorker, it implements IntResolver,
 * RealmReader, ObjectLoader, RowLookup, LimitsHolder and ScheduleController. Most overrides are
 * one-line forwards to static helpers in AppUtils, AppHelpers, NapHelpers, ShortcutHelper or
 * StringResources, passing the worker back in wherever the helper takes it. Constructor-injected
 * dependencies are exposed with @JvmField, so Java callers read them as plain fields.
 */
package io.leao.nap.worker

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.FlagState
import app.episodes.ItemList
import app.episodes.Notification2
import app.episodes.ReminderGroup
import app.episodes.ScheduleLink
import app.episodes.SnoozeState
import app.helpers.AppHelpers
import app.helpers2.AppUtils
import app.helpers2.NapHelpers
import app.helpers2.ObjectLoader
import app.helpers2.RealmReader
import app.helpers2.RowLookup
import app.nap.session.NapScheduler
import app.nap.session.RealmManager
import app.shortcuts.ShortcutHelper
import app.worker.RealmCleanupJob
import app.resources.StringResources
import io.realm.Realm as P_2
import io.realm.RealmList as k0_2
import kotlinx.coroutines.withContext
import schedule.contract.LimitsHolder
import schedule.contract.ScheduleController
import swipe.IntResolver

class RealmCleanupWorker(
   applicationContext: Context,
   workerParameters: WorkerParameters,
   @JvmField val applicationState: FlagState,
   @JvmField val sharedPreferences: SharedPreferences,
   @JvmField val realmHandler: RealmManager,
   private val realmAppBridge: NapScheduler,
) : CoroutineWorker(applicationContext, workerParameters), IntResolver, RealmReader,
   ObjectLoader, RowLookup, LimitsHolder, ScheduleController {

   override suspend fun doWork(): Result {
      return withContext(realmHandler.realmScope.coroutineContext) {
         // run receives the withContext scope, so coroutines the job launches from it inherit the
         // Realm scope's context; the cast to Result throws ClassCastException for any other
         // return type.
         RealmCleanupJob(this@RealmCleanupWorker).run(this) as Result
      }
   }

   override fun getScheduler(): NapScheduler {
      // Exposes the private NapScheduler through an interface override.
      return realmAppBridge
   }

   override fun findFirst(realm: P_2, id: Long): ItemList? {
      // findFirst uses the lookup named with Async, while findLast uses the plain one; both take
      // the same Realm and id.
      return AppHelpers.findRecordByIdAsync(realm, id)
   }

   override fun toIntValue(value: Int?): Int {
      // toIntValue, sizeOf and combine forward to getLowBits, getHighBits and packTagBits
      // respectively; the first two accept a null Int.
      return AppUtils.getLowBits(value)
   }

   override fun onDataChanged(notification: Notification2) {
      AppUtils.deleteRecordCascade(this, notification)
   }

   override fun combine(first: Int, second: Int): Int {
      return AppUtils.packTagBits(first, second)
   }

   override fun findLast(realm: P_2, id: Long): ItemList? {
      return AppHelpers.findRecordById(realm, id)
   }

   override fun loadList(realm: P_2, id: Long): SnoozeState {
      return ShortcutHelper.findFirstByIdAsync(realm, id)
   }

   override fun loadObject(realm: P_2, id: Long): SnoozeState {
      throw NullPointerException()
   }

   override fun getRow(realm: P_2, id: Long): Notification2? {
      return NapHelpers.findItemById(realm, id)
   }

   override fun removeSchedule(itemList: ItemList) {
      AppUtils.deleteFolderRecursively(this, itemList)
   }

   override fun deleteRecord(id: Long) {
      AppUtils.deleteRecordById(this, id)
   }

   /**
    * Returns whatever AppUtils.isRealmEmpty reports for this worker, with no Realm instance passed
    * in.
    */
   override fun isRealmEmpty(): Boolean {
      return AppUtils.isRealmEmpty(this)
   }

   override fun findSchedule(itemList: ItemList, state: SnoozeState): SnoozeState? {
      return AppUtils.removeItemFromParent(this, itemList, state)
   }

   override fun swapItems(list: k0_2<*>, first: Int, second: Int): Boolean {
      return AppUtils.swapItemsIfPossible(this, list, first, second, true)
   }

   override fun removeObject(id: Long) {
      AppUtils.removeObjectById(this, id)
   }

   override fun setPaused(link: ScheduleLink?, paused: Boolean) {
      // The nullable link and the paused flag are passed through unchanged.
      AppUtils.deleteFolderItems(this, link, paused)
   }

   override fun applyOwnerPackage(packageName: String) {
      AppUtils.setOwnerPackage(this, packageName)
   }

   override fun onScheduleRemoved(group: ReminderGroup) {
      AppUtils.deleteSectionRecursively(this, group)
   }

   override fun setScheduleSelected(state: SnoozeState, selected: Boolean) {
      AppUtils.updateItemDeletionState(this, state, selected)
   }

   override fun updateItemList(itemList: ItemList, state: Boolean) {
      StringResources.updateItemList(this, itemList, state)
   }

   override fun sizeOf(value: Int?): Int {
      return AppUtils.getHighBits(value)
   }

   override fun deleteByKey(key: Long) {
      AppUtils.deleteRecordByKey(this, key)
   }

   override fun moveItem(id: Long, position: Long) {
      AppUtils.updateItemPosition(this, id, position)
   }

   override fun isSameSchedule(first: SnoozeState, second: SnoozeState): Boolean {
      return AppUtils.mergeAndRemoveItem(this, first, second)
   }
}
