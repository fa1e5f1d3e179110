/*
 * Groups static helpers for view lookup, Hilt component lookup, dialog construction and
 * notification filter collection, and declares abstract hooks over ResolvableFuture,
 * FutureListener and FutureWaiter that subclasses implement. findChildById, findView and
 * findChildViewById all delegate to findViewByIdRecursive, and newDetailFragment and
 * newScheduleDialog both delegate to newSnoozeDialog. getComponent starts from the application
 * context and hands off to resolveComponent, which unwraps component managers until it reaches a
 * generated component.
 */
package app.view3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.accent.ThemeColorSpec;
import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.helpers.AppHelpers;
import app.notification5.NotificationRules;
import app.parcel.SyncRecord;
import app.picker2.TimePickerDialogFragment;
import app.settings.FilterSettings;
import app.settings.FilterSettingsCache;
import app.shortcuts.ShortcutHelper;
import app.ui2.SnoozeDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import app.concurrent.FutureListener;
import app.concurrent.FutureWaiter;
import androidx.concurrent.futures.ResolvableFuture;

import java.util.Iterator;
import java.util.Iterator;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;

import parcel.FilterRule;

import provider.ComponentHolder;
import provider.Provider;

import app.resources.StringResources;

import ui.drawable.DrawableCache;

public abstract class ViewHelper {
   /**
    * Searches only below view: each child's findViewById checks that child and its subtree in
    * child order, so the first match wins and view's own id is never matched. A view that isn't a
    * ViewGroup gives null.
    */
   public static View findViewByIdRecursive(View view, int id) {
      if(!(view instanceof ViewGroup)) {
         return null;
      } else {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         for(int i = 0; i < childCount; ++i) {
            View found = group.getChildAt(i).findViewById(id);
            if(found != null) {
               return found;
            }
         }

         return null;
      }
   }

   public static View findChildById(View view, int id) { return findViewByIdRecursive(view, id); }

   /** The name ScheduleEditorFragment's view lookups use. */
   public static View findView(View view, int id) { return findViewByIdRecursive(view, id); }

   /**
    * Turns schedule links into notification rules. Each link needs a first entry in its item list
    * with a folder, otherwise it is skipped; the folder's settings put the rule in ruleSetRules
    * when hasRules is set, else in rules. found records whether any link was used, and maxKind is
    * the largest kind among used links, never below 0, so kinds 2 and 5 give 5.
    */
   public static NotificationRules collectFilterRules(FilterSettingsCache filterDataManager, RealmResults links) {
      Intrinsics.checkNotNullParameter(filterDataManager, "filterDataManager");
      ArrayList rules = new ArrayList();
      ArrayList ruleSetRules = new ArrayList();
      Iterator iterator = links.iterator();
      boolean found = false;
      int maxKind = 0;

      while(iterator.hasNext()) {
         ScheduleLink link = (ScheduleLink)iterator.next();
         RealmResults itemList = link.getItemList();
         ItemList child = null;
         ItemList item;
         if(itemList != null) {
            item = (ItemList)StringResources.firstOrNull(itemList);
         } else {
            item = null;
         }

         if(item != null) {
            AppGroup folder = item.getFolder();
            if(folder == null) {
               continue;
            }

            FilterSettings settings = filterDataManager.getOrCreate(folder);
            Schedule schedule = link.getSchedule();
            // -1 stands for no schedule here, and likewise for no child item below.
            long scheduleKey = schedule != null ? schedule.getKey() : -1L;
            RealmResults children = link.getChildren();
            if(children != null) {
               child = (ItemList)StringResources.firstOrNull(children);
            }

            long childId = child != null ? child.getItemId() : -1L;
            FilterRule rule = new FilterRule(settings, scheduleKey, childId);
            if(settings.hasRules) {
               ruleSetRules.add(rule);
            } else {
               rules.add(rule);
            }

            if(maxKind < link.getKind()) {
               maxKind = link.getKind();
            }

            found = true;
         }
      }

      return new NotificationRules(found, rules, ruleSetRules, maxKind);
   }

   /**
    * Unwraps component managers recursively until a generated component is reached, then casts it
    * to type; any other holder throws IllegalStateException naming its class, and a null holder
    * fails at getClass with NullPointerException.
    */
   public static <T> T resolveComponent(Object holder, Class<T> type) {
      if(holder instanceof dagger.hilt.internal.GeneratedComponent) {
         return type.cast(holder);
      } else if(holder instanceof dagger.hilt.internal.GeneratedComponentManager) {
         return resolveComponent(((dagger.hilt.internal.GeneratedComponentManager<?>) holder).generatedComponent(), type);
      } else {
         StringBuilder message = new StringBuilder("Given component holder ");
         message.append(holder.getClass());
         message.append(" does not implement ");
         message.append(ComponentHolder.class);
         message.append(" or ");
         message.append(Provider.class);
         throw new IllegalStateException(message.toString());
      }
   }

   /**
    * Also counts Unicode space characters, so a non-breaking space (U+00A0), which
    * Character.isWhitespace rejects, is accepted.
    */
   public static boolean isWhitespace(char c) {
      return Character.isWhitespace(c) || Character.isSpaceChar(c);
   }

   public static final Object getComponent(Context context, Class type) {
      Intrinsics.checkNotNullParameter(context, "context");
      return resolveComponent(ShortcutHelper.findApplication(context.getApplicationContext()), type);
   }

   /**
    * hour and minute go into a fresh Bundle with is24Hour stored as an explicit null; key, flag
    * and colorSpec are written afterwards through AppHelpers.getOrCreateArguments under the
    * numbered keys.
    */
   public static TimePickerDialogFragment newTimePicker(long key, boolean flag, int hour, int minute, ThemeColorSpec colorSpec) {
      TimePickerDialogFragment picker = new TimePickerDialogFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("hour", hour);
      arguments.putInt("minute", minute);
      arguments.putSerializable("is24Hour", (Serializable)null);
      picker.setArguments(arguments);
      AppHelpers.getOrCreateArguments(picker).putLong("14___key", key);
      AppHelpers.getOrCreateArguments(picker).putBoolean("15___key", flag);
      AppHelpers.getOrCreateArguments(picker).putParcelable("1___key", colorSpec);
      return picker;
   }

   /**
    * The record goes in through AppHelpers.putSavedParcelable and its schedule under "1___key",
    * the same key newTimePicker uses for its color spec.
    */
   public static SnoozeDialogFragment newSnoozeDialog(SyncRecord record) {
      SnoozeDialogFragment dialog = new SnoozeDialogFragment();
      AppHelpers.putSavedParcelable(dialog, record);
      AppHelpers.getOrCreateArguments(dialog).putParcelable("1___key", record.schedule);
      return dialog;
   }

   /** The view with this id among view's descendants (AndroidX ViewBindings.findChildViewById), or null. */
   public static View findChildViewById(View view, int id) {
      return findViewByIdRecursive(view, id);
   }

   /** The snooze dialog for a snooze request (newSnoozeDialog), shown under "u3.H0". */
   public static SnoozeDialogFragment newDetailFragment(SyncRecord record) {
      return newSnoozeDialog(record);
   }

   public static SnoozeDialogFragment newScheduleDialog(SyncRecord record) {
      return newSnoozeDialog(record);
   }

   /**
    * host must also be a View, since it is cast to one; its background becomes the drawable the
    * host's cache gives for the view's context and color.
    */
   public static void applyAccentBackground(AccentColorHost host, int color) {
      View view = (View)host;
      DrawableCache accentColorBackgroundHandler = host.getAccentColorBackgroundHandler();
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      view.setBackground(accentColorBackgroundHandler.getDrawable(context, color));
   }

   /**
    * Abstract hooks each subclass supplies; none of the static helpers here call them.
    */
   public abstract boolean areValuesEqual(ResolvableFuture future, Object expected, Object value);

   public abstract boolean isMergeable(ResolvableFuture future, FutureListener expected, FutureListener value);

   public abstract boolean isSameItem(ResolvableFuture future, FutureWaiter expected, FutureWaiter value);

   public abstract void onItemChanged(FutureWaiter waiter, FutureWaiter next);

   public abstract void onThreadBound(FutureWaiter waiter, Thread thread);
}
