/*
 * Resolves the sound, audio attributes and vibration pattern for one posted notification from its
 * channel. When the channel is legacy and the relevant user-lock bit is clear, the notification's
 * own fields replace the channel's values. The constructor works in a fixed order: it decides
 * legacy status, then sound, then attributes, then vibration, and each later step reuses the
 * legacy flag. A default vibration pattern is read from system resources into a static field the
 * first time it is null, and every instance then shares it. A statically held lazy Ranking is also
 * available to callers.
 */
package app.notify;

import app.helpers2.AppUtils;

import compat.reflect.ChannelLockReader;

import io.leao.nap.NapApp;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

public final class NotificationInfo {
   /**
    * Static cache filled by the first constructor call that finds it null; nothing here resets it.
    */
   public static long[] defaultVibrationPattern;
   /**
    * The Ranking is created by RankingFactory on first access, through a synchronized lazy.
    */
   public static final Lazy rankingLazy = AppUtils.synchronizedLazy(RankingFactory.FACTORY);
   public final StatusBarNotification statusBarNotification;
   public final boolean isForeground;
   public final boolean isSilent;
   public final int importance;
   public final NotificationChannel channel;
   public final boolean legacyChannel;
   public final Uri sound;
   public final AudioAttributes audioAttributes;
   public final long[] vibrationPattern;

   public NotificationInfo(NapApp app, StatusBarNotification sbn, boolean isForeground, boolean isSilent, int importance, NotificationChannel channel) {
      this.statusBarNotification = sbn;
      this.isForeground = isForeground;
      this.isSilent = isSilent;
      this.importance = importance;
      this.channel = channel;

      // A channel is legacy when it is the "miscellaneous" channel of an app targeting an SDK below 26.
      boolean legacy;
      // Any failure, such as the package not being found by the package manager, leaves the
      // channel non-legacy.
      try {
         if ("miscellaneous".equals(channel.getId())) {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(sbn.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(info, "getApplicationInfo(...)");
            if (info.targetSdkVersion < 26) {
               legacy = true;
            } else {
               legacy = false;
            }
         } else {
            legacy = false;
         }
      } catch (Exception e) {
         legacy = false;
      }

      this.legacyChannel = legacy;
      // On devices with the leanback feature the sound is always null, whatever the channel or
      // notification says.
      boolean leanback = app.getPackageManager().hasSystemFeature("android.software.leanback");
      Uri sound;
      if (!leanback) {
         sound = channel.getSound();
         // Legacy channels take the notification's own sound unless lock bit 0x20 is set.
         if (legacy && (ChannelLockReader.getUserLockedFields(channel) & 32) == 0) {
            // Defaults bit 1 (DEFAULT_SOUND) selects the system default notification URI;
            // otherwise the notification's own sound is used, which may be null.
            if ((this.getLegacyNotification().defaults & 1) != 0) {
               sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            } else {
               sound = this.getLegacyNotification().sound;
            }
         }
      } else {
         sound = null;
      }

      this.sound = sound;
      AudioAttributes attributes = channel.getAudioAttributes();
      // Uses the same lock test as the sound step, so sound and attributes are overridden together
      // or not at all.
      if (legacy && (ChannelLockReader.getUserLockedFields(channel) & 32) == 0) {
         AudioAttributes legacyAttributes;
         // Order of preference is the notification's AudioAttributes, then attributes built from
         // its stream type if that type lies in [0, LEGACY_STREAM_LIMIT), then the channel's
         // attributes. For example, stream type -1 fails the range check, so the channel's
         // attributes stay.
         if (this.getLegacyNotification().audioAttributes != null) {
            legacyAttributes = this.getLegacyNotification().audioAttributes;
         } else if (this.getLegacyNotification().audioStreamType >= 0
            && this.getLegacyNotification().audioStreamType < NotifConstants.LEGACY_STREAM_LIMIT) {
            // A builder failure falls back to the channel's attributes instead of propagating.
            try {
               legacyAttributes = new AudioAttributes.Builder()
                  .setLegacyStreamType(this.getLegacyNotification().audioStreamType)
                  .build();
            } catch (Exception e) {
               legacyAttributes = null;
            }
         } else {
            legacyAttributes = null;
         }

         if (legacyAttributes != null) {
            attributes = legacyAttributes;
         }
      }

      // Guarantees that audioAttributes is never null.
      if (attributes == null) {
         attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
         Intrinsics.checkNotNullExpressionValue(
            attributes,
            "AUDIO_ATTRIBUTES_DEFAULT"
         );
      }

      this.audioAttributes = attributes;
      if (defaultVibrationPattern == null) {
         // The entry is looked up by name in the framework package. If it is missing, the
         // identifier is 0, getIntArray throws NotFoundException, and DEFAULT_PATTERN is kept.
         int identifier = Resources.getSystem()
            .getIdentifier(
               "config_defaultNotificationVibePattern",
               "array",
               "android"
            );
         Resources resources = app.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
         long[] pattern = VibrationHelper.DEFAULT_PATTERN;
         try {
            int[] vals = resources.getIntArray(identifier);
            Intrinsics.checkNotNullExpressionValue(
               vals,
               "getIntArray(...)"
            );
            // At most 17 entries of the system pattern are used.
            int count = 17;
            if (vals.length <= 17) {
               count = vals.length;
            }

            long[] out = new long[count];
            // Each int is widened to a long. A 20-entry system array yields 17 longs, and a
            // 4-entry array yields 4.
            for (int index = 0; index < count; index++) {
               out[index] = vals[index];
            }

            pattern = out;
         } catch (Resources.NotFoundException e) {
         }

         defaultVibrationPattern = pattern;
      }

      long[] pattern = defaultVibrationPattern;
      Intrinsics.checkNotNull(pattern);
      long[] channelPattern;
      // Channel vibration is null when the channel does not vibrate, its own pattern when one is
      // set, and otherwise the shared default.
      if (channel.shouldVibrate()) {
         if (channel.getVibrationPattern() == null) {
            channelPattern = pattern;
         } else {
            channelPattern = channel.getVibrationPattern();
         }
      } else {
         channelPattern = null;
      }

      // Legacy channels take the notification's own vibration unless lock bit 0x10 is set.
      if (this.legacyChannel && (ChannelLockReader.getUserLockedFields(channel) & 16) == 0) {
         // When defaults bit 2 (DEFAULT_VIBRATE) is clear, the notification's vibrate array is
         // used and may be null; when it is set, the shared default pattern is used.
         if ((this.getLegacyNotification().defaults & 2) == 0) {
            this.vibrationPattern = this.getLegacyNotification().vibrate;
         } else {
            this.vibrationPattern = pattern;
         }
      } else {
         this.vibrationPattern = channelPattern;
      }
   }

   /**
    * Reads the wrapped notification fresh on each call; the constructor calls it repeatedly
    * instead of caching the result.
    */
   public final Notification getLegacyNotification() {
      Notification notification = this.statusBarNotification.getNotification();
      Intrinsics.checkNotNullExpressionValue(notification, "getNotification(...)");
      return notification;
   }
}
