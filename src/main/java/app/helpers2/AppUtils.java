/*
 * Static helpers on an abstract base class that also declares two abstract instance methods. The
 * varint, length and string readers decode tagged messages from byte arrays. Each returns the
 * position just past what it consumed and leaves its value in a shared k_2 object: a for 32-bit
 * values, b for 64-bit, c for objects and strings. The caller must read that value before the next
 * call overwrites it. The deletion helpers capture linked Realm collections before the owner's v()
 * call, then revisit only entries still passing RealmObject.y and report them to a
 * ScheduleController. The rest are theme, drawable, locale-file, rounding and formatting
 * utilities.
 */
package app.helpers2;

import app.api.call.DialogWrapper;
import com.bumptech.glide.module.GlideModule;

import app.records.RecordMap;

import app.episodes.Schedule2;
import app.episodes.Notification2;
import app.episodes.ItemList;
import app.episodes.SnoozeState;
import app.episodes.ScheduleLink;
import app.episodes.Episode;
import app.episodes.ReminderGroup;
import app.items.ItemListContract;
import app.storage.RealmChildUtils;
import app.storage.Identifiable;
import app.notify.util.NotificationUtils;
import app.notify.NotificationInfo;
import app.view.FragmentViewFactory;
import app.handler.DialogBuilder;
import app.lazy.LazyHolder;
import app.helpers.AppHelpers;
import app.rules.store.RuleRepository;
import state.ClickedIds;
import app.resources.StringResources;
import androidx.core.view.animation.PathInterpolatorCompat;
import app.notify.NotificationData;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.KClass;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.AppCompatDrawableManager;
import schedule.contract.ScheduleController;
import swipe.EnumResolver;
import swipe.DateFormatStyle;
import swipe.SwipeStates;
import swipe.IntResolver;

import android.animation.TimeInterpolator;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.Z_2;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.k_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.internal.play_billing.n_2;

import io.leao.nap.NapApp;
import io.leao.nap.view.TabLayout;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import java.util.Iterator;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class AppUtils {
      /**
       * Reads the dimension once and keeps it in the static TabLayout.badgeScale, which every
       * caller shares. Later calls return that cached float whatever Context they pass.
       * getTabMaxWidth and getTabPadding repeat the pattern with their own static field and
       * resource id.
       */
      public static float getTabMinWidth(Context context) {
            if (TabLayout.badgeScale == null) {
                  TabLayout.badgeScale = (float) StringResources.getFloatDimension(context, 2131166085);
            }
            Float badgeScale = TabLayout.badgeScale;
            return badgeScale;
      }

      /**
       * Decodes a little-endian base-128 varint of up to 64 bits into result.b and returns the
       * index after its last byte. Each byte adds its low seven bits, and a set high bit (a
       * negative Java byte) means another byte follows. Example: bytes 0xAC 0x02 give tempLong =
       * -84, so the slow path runs. 44 | 2 << 7 = 300, the loop is skipped because 2 is
       * non-negative, and index + 2 is returned.
       */
      public static int readVarint64(byte[] buffer, int index, k_2 result) {
            long tempLong = buffer[index];
            int nextIndex = index + 1;
            // A non-negative first byte is a complete one-byte value from 0 to 127.
            if (tempLong >= 0) {
                  result.b = tempLong;
                  return nextIndex;
            }
            int position = index + 2;
            byte tempByte = buffer[nextIndex];
            // The first byte is known to continue, so its low seven bits are joined with the
            // second byte's before the loop. shift starts at 7 and is raised before each further
            // byte, so the third byte lands at bit 14, the fourth at 21, and so on.
            long result2 = tempLong & 127 | (long) (tempByte & 127) << 7;
            int shift = 7;
            while (tempByte < 0) {
                  tempByte = buffer[position];
                  shift += 7;
                  result2 |= (long) (tempByte & 127) << shift;
                  position++;
            }
            result.b = result2;
            return position;
      }

      /**
       * Takes bits 5 to 9 of the number, which is the value packTagBits took as its first
       * argument; null yields SwipeStates.BOTTOM instead. Example: packTagBits(13, 3) = 419, and
       * (419 >> 5) & 31 = 13.
       */
      public static int getHighBits(Integer number) {
            return number == null ? SwipeStates.BOTTOM : (number >> 5) & 31;
      }

      /**
       * The cast requires targetSchema to be a T_2, otherwise it throws ClassCastException. Its A
       * method does the decoding, and its return value is passed through unchanged. registers.c is
       * then set to target so the caller finds the filled object there.
       */
      public static int parseMessage(final Object target, Z_2 targetSchema, byte[] data, int position, int limit, int endGroup, k_2 registers) {
            final int parsedMessage = ((T_2) targetSchema).A(target, data, position, limit, endGroup, registers);
            registers.c = target;
            return parsedMessage;
      }

      /**
       * Keeps the low five bits, the second argument of packTagBits, so getLowBits(419) = 3; null
       * yields SwipeStates.CENTER. A non-null input always gives a value from 0 to 31.
       */
      public static int getLowBits(Integer number) {
            return number == null ? SwipeStates.CENTER : number & 0x1F;
      }

      /**
       * Reads a length prefix, hands exactly that many following bytes to target.h for obj, and
       * returns the index just past them; determinator is the exclusive end of the readable
       * region. Example: data[offset] = 5 gives newOffset = offset + 1 and a returned limit of
       * offset + 6, provided determinator is at least that.
       */
      public static int parseLengthDelimited(final Object obj, Z_2 target, byte[] data, int offset, int determinator, k_2 registers) throws D_2 {
            int newOffset = offset + 1;
            int length = (int) data[offset];

            // A negative first byte means the length takes more than one byte.
            // readVarint32Continued finishes decoding from the byte after it and leaves the full
            // length in registers.a.
            if (length < 0) {
                  newOffset = readVarint32Continued(length, data, newOffset, registers);
                  length = registers.a;
            }

            // The length is compared with the room left (determinator - newOffset) rather than
            // computing newOffset + length, which keeps a huge decoded length from overflowing int
            // before the test. A negative length, possible when a five-byte varint sets the sign
            // bit, is rejected too.
            if (length >= 0 && length <= determinator - newOffset) {
                  final int limit = newOffset + length;
                  target.h(obj, data, newOffset, limit, registers);
                  // Stores obj in registers.c so callers reading the register after this call see
                  // the object just filled.
                  registers.c = obj;
                  return limit;
            } else {
                  throw D_2.d();
            }
      }

      /**
       * Both enum helpers map an int from the resolver through EnumResolver.fromValue. This one
       * takes the int from sizeOf(key); resolveEnumByOrdinal takes it from toIntValue(number).
       */
      public static DateFormatStyle resolveEnumByIndex(final IntResolver resolver, Integer key) {
            final int style = resolver.sizeOf(key);
            return EnumResolver.fromValue(style);
      }

      /**
       * Assembles eight bytes starting at index, least significant first. Each byte is masked with
       * 255 before widening, so a negative byte does not sign-extend over the higher bits.
       * Example: 01 00 00 00 00 00 00 80 gives 0x8000000000000001. index + 7 must be inside the
       * buffer.
       */
      public static long readLongLe(int index, final byte[] buffer) {
            return (long) (buffer[index] & 255) | (long) (buffer[index + 1] & 255) << 8 | (long) (buffer[index + 2] & 255) << 16 | (long) (buffer[index + 3] & 255) << 24 | (long) (buffer[index + 4] & 255) << 32 | (long) (buffer[index + 5] & 255) << 40 | (long) (buffer[index + 6] & 255) << 48 | (long) (buffer[index + 7] & 255) << 56;
      }

      public static DateFormatStyle resolveEnumByOrdinal(final IntResolver resolver, Integer number) {
            final int style = resolver.toIntValue(number);
            return EnumResolver.fromValue(style);
      }

      /**
       * Same lazy caching as getTabMinWidth, stored in TabLayout.defaultIconScale.
       */
      public static float getTabMaxWidth(Context context) {
            if (TabLayout.defaultIconScale == null) {
                  TabLayout.defaultIconScale = (float) StringResources.getFloatDimension(context, 2131166086);
            }
            Float defaultIconScale = TabLayout.defaultIconScale;
            return defaultIconScale;
      }

      /**
       * Same lazy caching, stored in TabLayout.selectedIconScale.
       */
      public static float getTabPadding(Context context) {
            if (TabLayout.selectedIconScale == null) {
                  TabLayout.selectedIconScale = (float) StringResources.getFloatDimension(context, 2131166087);
            }
            Float selectedIconScale = TabLayout.selectedIconScale;
            return selectedIconScale;
      }

      /**
       * Folds a free, list-mode child state into its parent: the child's notifications are added
       * to parentState, the child is deselected, and the method returns true. A child that is not
       * both list-mode and free is left alone and the result is false.
       */
      public static boolean mergeAndRemoveItem(final ScheduleController scheduleController, final SnoozeState parentState, final SnoozeState childState) {
            if (!childState.isListMode() || !childState.isFree()) return false;

            RealmList siblings = childState.getNotifications();

            if (siblings != null) {
                  Notification2 firstItem = (Notification2) siblings.r();

                  // Merging is refused only when both siblings.r() and
                  // StringResources.firstElement(siblings) are present and neither is suppressed
                  // for the parent. A null or suppressed item at either check lets the merge go
                  // ahead, and so does a null notification list.
                  if (firstItem != null && !NotificationUtils.shouldSuppressAlert(parentState, firstItem)) {
                        Notification2 secondItem = (Notification2) StringResources.firstElement(siblings);

                        if (secondItem != null && !NotificationUtils.shouldSuppressAlert(parentState, secondItem)) {
                              return false;
                        }
                  }
            }

            // The list is read again for the copy loop; when there is no list nothing is added,
            // but the child is still deselected.
            siblings = childState.getNotifications();

            if (siblings != null) {

                  for (Notification2 nextSibling : (Iterable<Notification2>) siblings) {
                        parentState.addNotification(nextSibling);
                  }
            }

            // Deselection comes only after every notification has been added to the parent, so the
            // child is deselected once its notifications have been handed over.
            scheduleController.setScheduleSelected(childState, false);
            return true;
      }

      /**
       * Nothing here reorders the list: the result is isSameSchedule's answer for the entries at i
       * and i2. z chooses the argument order: true passes list[i] first, false passes list[i2]
       * first. False is returned when i is negative, when i2 is at or past the end, or when either
       * entry is null or fails RealmObject.y.
       */
      public static boolean swapItemsIfPossible(final ScheduleController scheduleController, final RealmList list, int i,
                                                int i2, boolean z) {
            if (i < 0 || i2 >= list.size()) {
                  return false;
            } else {
                  SnoozeState snoozeState = (SnoozeState) list.get(i);
                  SnoozeState snoozeState2 = (SnoozeState) list.get(i2);
                  if (snoozeState != null && RealmObject.y(snoozeState) &&
                          snoozeState2 != null && RealmObject.y(snoozeState2)) {
                        return z ? scheduleController.isSameSchedule(snoozeState, snoozeState2) : scheduleController.isSameSchedule(snoozeState2, snoozeState);
                  } else {
                        return false;
                  }
            }
      }

      /**
       * Converts hue, saturation and value, each a fraction, to an opaque packed ARGB int. Only
       * the fractional part of the hue is used, so 1.25 behaves as 0.25. Zero saturation gives a
       * grey: all three channels equal v scaled to 0 to 255 with rounding.
       */
      public static int hsvToRgb(float[] described) {
            float h10 = described[0];
            float s10 = described[1];
            float v10 = described[2];
            int r10;
            int g10;
            int b10;
            if (s10 == 0) {
                  r10 = (int) (v10 * 255.0f + 0.5f);
                  g10 = (int) (v10 * 255.0f + 0.5f);
                  b10 = (int) (v10 * 255.0f + 0.5f);
            } else {
                  // h11 places the hue in one of six sectors from 0 to 6, f10 is the position
                  // inside that sector, and p, q and t are the three channel levels the sector
                  // hands out. Example h=0.5, s=1, v=1: h11 = 3, f10 = 0, p10 = 0, q10 = 1 and t3
                  // = 0, so case 3 gives r=0, g=255, b=255, which is cyan.
                  float h11 = (float) 6 * (h10 - (float) Math.floor(h10));
                  float f10 = h11 - (float) Math.floor(h11);
                  float p10 = (1.0f - s10) * v10;
                  float q10 = (1.0f - f10 * s10) * v10;
                  float t3 = (1.0f - (1.0f - f10) * s10) * v10;
                  // The integer part of h11 picks which channel gets v, which gets p, and which
                  // rises (t) or falls (q). The default branch sets all three channels to 0.
                  switch ((int) h11) {
                        case 0:
                              r10 = (int) (v10 * 255.0f + 0.5f);
                              g10 = (int) (t3 * 255.0f + 0.5f);
                              b10 = (int) (p10 * 255.0f + 0.5f);
                              break;
                        case 1:
                              r10 = (int) (q10 * 255.0f + 0.5f);
                              g10 = (int) (v10 * 255.0f + 0.5f);
                              b10 = (int) (p10 * 255.0f + 0.5f);
                              break;
                        case 2:
                              r10 = (int) (p10 * 255.0f + 0.5f);
                              g10 = (int) (v10 * 255.0f + 0.5f);
                              b10 = (int) (t3 * 255.0f + 0.5f);
                              break;
                        case 3:
                              r10 = (int) (p10 * 255.0f + 0.5f);
                              g10 = (int) (q10 * 255.0f + 0.5f);
                              b10 = (int) (v10 * 255.0f + 0.5f);
                              break;
                        case 4:
                              r10 = (int) (t3 * 255.0f + 0.5f);
                              g10 = (int) (p10 * 255.0f + 0.5f);
                              b10 = (int) (v10 * 255.0f + 0.5f);
                              break;
                        case 5:
                              r10 = (int) (v10 * 255.0f + 0.5f);
                              g10 = (int) (p10 * 255.0f + 0.5f);
                              b10 = (int) (q10 * 255.0f + 0.5f);
                              break;
                        default:
                              r10 = 0;
                              g10 = 0;
                              b10 = 0;
                  }
            }
            // -16777216 is 0xFF000000, which sets the alpha byte to fully opaque. Red goes to bits
            // 16 to 23, green to bits 8 to 15 and blue to bits 0 to 7.
            return -16777216 | r10 << 16 | g10 << 8 | b10;
      }

      /**
       * Takes the Context from the wrapped builder, which must be an app.handler.DialogBuilder or
       * the cast throws. The factory gets a LayoutInflater for that Context together with the
       * fragment, and its view is returned as is.
       */
      public static View inflateView(final FragmentViewFactory fragmentViewFactory, final Fragment fragment, DialogWrapper builder) {
            LayoutInflater from = LayoutInflater.from(((DialogBuilder) builder.wrapped).context);
            return fragmentViewFactory.createView(from, fragment);
      }

      /**
       * Same as the DialogWrapper overload, but for dialog.DialogBuilder, whose getContext()
       * supplies the inflater's Context.
       */
      public static View inflateView(final FragmentViewFactory fragmentViewFactory, final Fragment fragment, dialog.DialogBuilder builder) {
            return fragmentViewFactory.createView(LayoutInflater.from(builder.getContext()), fragment);
      }

      /**
       * inflateDialogView and lateThemeResId both forward here unchanged.
       */
      public static View inflateDialogView(final FragmentViewFactory fragmentViewFactory, final Fragment fragment, dialog.DialogBuilder builder) {
            return inflateView(fragmentViewFactory, fragment, builder);
      }

      public static boolean isRealmEmpty(final ScheduleController controller) {
            return StringResources.isEmpty(controller);
      }

      /**
       * True when value starts with functionName followed directly by '(' and ends with ')'; the
       * text between is not checked. Example: "cubic-bezier(0.4,0,0.2,1)" matches "cubic-bezier",
       * while "path (x)" does not match "path" because of the space.
       */
      public static boolean matchesFunctionCall(String value, String functionName) {
            return value.startsWith(functionName.concat("(")) && value.endsWith(")");
      }

      /**
       * LazyThreadSafetyMode.NONE means no lock is taken, so the initializer can run more than
       * once if the value is first read from several threads at once. This suits values that are
       * read from a single thread.
       */
      public static Lazy lazyUnsafe(final Function0 appCallbackHolder) {
            return LazyKt.lazy(LazyThreadSafetyMode.NONE, appCallbackHolder);
      }

      /**
       * The default Kotlin lazy is synchronized, so a successful initializer runs only once even
       * when first reads happen concurrently. The cost is a lock on first access.
       */
      public static Lazy synchronizedLazy(final Function0 appCallbackHolder) {
            return LazyKt.lazy(appCallbackHolder);
      }

      /**
       * Alternates characters, taking one from prefix first. prefix must be as long as suffix or
       * exactly one longer, else IllegalArgumentException is thrown. Example: "ace" and "bd" give
       * "abcde"; "ab" and "abc" throw; two empty strings give "".
       */
      public static String interleaveStrings(final String prefix, final String suffix) {
            if (prefix.length() - suffix.length() >= 0 && prefix.length() - suffix.length() <= 1) {
                  final StringBuilder resultBuilder = new StringBuilder(prefix.length() + suffix.length());
                  int i = 0;
                  while (i < prefix.length()) {
                        resultBuilder.append(prefix.charAt(i));
                        // When prefix is one longer, its last character has no partner and is
                        // appended alone.
                        if (suffix.length() > i) {
                              resultBuilder.append(suffix.charAt(i));
                        }
                        ++i;
                  }
                  return resultBuilder.toString();
            } else {
                  throw new IllegalArgumentException("Invalid input received");
            }
      }

      /**
       * Creates a GlideModule from a class name through its no-argument constructor. An unknown
       * class becomes IllegalArgumentException. A failing constructor becomes a RuntimeException
       * from throwGlideInstantiationError. An object of another type becomes a RuntimeException
       * naming that object.
       */
      public static GlideModule loadGlideModule(String className) {
            Class clazz;
            Object result;

            try {
                  clazz = Class.forName(className);
                  try {
                        result = clazz.getDeclaredConstructor().newInstance();
                  } catch (ReflectiveOperationException e) {
                        throwGlideInstantiationError(clazz, e);
                        return null;
                  }
            } catch (ClassNotFoundException e) {
                  throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
            }

            if (!(result instanceof GlideModule)) {
                  throw new RuntimeException("Expected instanceof GlideModule, but found: " + result);
            }
            return (GlideModule) result;
      }

      /**
       * Returns the locale list stored by storeAppLocales. It returns "" when the record file is
       * absent, unreadable or holds no value, and in that last case it also deletes the file.
       * Example: after storeAppLocales(context, "en-US,fr") this returns "en-US,fr".
       */
      public static String readAppLocales(Context context) {
            String appLocales = "";
            FileInputStream stream;
            try {
                  stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException e) {
                  Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                  return "";
            }

            label187: {
                  try {
                        try {
                              XmlPullParser xmlPullParser = Xml.newPullParser();
                              xmlPullParser.setInput(stream, "UTF-8");
                              // pullParserDepth is read before the first next() call, when the
                              // depth is 0. An end tag in a well-formed file is at depth 1 or
                              // more, so in practice the scan ends at the first locales start tag
                              // or at END_DOCUMENT.
                              int pullParserDepth = xmlPullParser.getDepth();

                              while (true) {
                                    int event;
                                    if ((event = xmlPullParser.next()) == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG && xmlPullParser.getDepth() <= pullParserDepth) {
                                          break label187;
                                    }

                                    // next() reports only start tags, end tags, text and end of
                                    // document, so this branch sees only start tags, where getName
                                    // is not null. Only the first tag named locales is read.
                                    if (event != XmlPullParser.END_TAG && event != XmlPullParser.TEXT) {
                                          String tagName = xmlPullParser.getName();
                                          if (tagName.equals("locales")) {
                                                appLocales = xmlPullParser.getAttributeValue(null, "application_locales");
                                                break label187;
                                          }
                                    }
                              }
                        } catch (XmlPullParserException | IOException e) {
                              // A parse failure is logged and leaves appLocales as "", so the code
                              // below deletes the file.
                              Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                        }
                  } finally {
                        // Close failures are ignored, and the value already read is still
                        // returned.
                        if (stream != null) {
                              try {
                                    stream.close();
                              } catch (IOException e) {
                              }
                        }

                  }
            }

            if (!appLocales.isEmpty()) {
                  Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: " + appLocales);
            } else {
                  // An empty result removes the record file, so an unusable record is not parsed
                  // again on the next call.
                  context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }

            return appLocales;
      }

      /**
       * Writes a single locales element whose application_locales attribute holds the value, which
       * is the format readAppLocales scans for. An empty string deletes the record file instead,
       * so a later read returns "".
       */
      public static void storeAppLocales(Context context, String appLocales) {
            if (appLocales.equals("")) {
                  context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } else {
                  FileOutputStream fos;
                  try {
                        // Mode 0 is Context.MODE_PRIVATE: the file is private to the app and any
                        // earlier content is replaced.
                        fos = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
                  } catch (FileNotFoundException e) {
                        Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
                        return;
                  }

                  XmlSerializer serializer = Xml.newSerializer();

                  try {
                        try {
                              serializer.setOutput(fos, null);
                              serializer.startDocument("UTF-8", true);
                              serializer.startTag(null, "locales");
                              serializer.attribute(null, "application_locales", appLocales);
                              serializer.endTag(null, "locales");
                              serializer.endDocument();
                              Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: " + appLocales + " persisted successfully.");
                        } catch (Exception e) {
                              Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: " + appLocales, e);
                        }
                  } finally {
                        if (fos != null) {
                              try {
                                    fos.close();
                              } catch (IOException e) {
                              }
                        }

                  }
            }
      }

      /**
       * Returns null without touching the list when the state is not in itemList. Otherwise
       * removeItemAt removes it at its indexOf position.
       */
      public static SnoozeState removeItemFromParent(final ScheduleController scheduleController,
                                                     final ItemList itemList,
                                                     final SnoozeState snoozeState) {
            return !snoozeState.isInList(itemList) ? null : removeItemAt(scheduleController, itemList, itemList.indexOf(snoozeState));
      }

      /**
       * Removes the state at index i, lowers the list's total weight by the removed state's size,
       * bumps the list's version and sets its update time. Example: items [A, B, C], B of size 3
       * and i = 1 leave [A, C] and lower totalWeight by 3. swapItems(list, 0, 1) is then called on
       * A and C.
       */
      public static SnoozeState removeItemAt(final ScheduleController scheduleController, final ItemList itemList, int i) {
            RealmList originalItems = itemList.getItems();
            if (originalItems == null) return null;
            // An index outside 0 to size-1 returns null before anything changes, so the counters
            // are touched only by a real removal.
            if (i < 0 || i >= originalItems.size()) return null;

            SnoozeState removedSnoozeState = null;
            RealmList currentItems = itemList.getItems();
            if (currentItems != null) {
                  removedSnoozeState = (SnoozeState) currentItems.remove(i);
                  if (removedSnoozeState != null) {
                        int weightDelta = -removedSnoozeState.size();
                        itemList.setTotalWeight(itemList.getTotalWeight() + weightDelta);
                        itemList.setVersion(itemList.getVersion() + 1L);
                        itemList.setUpdatedAt(System.currentTimeMillis());
                  }
            }

            if (removedSnoozeState != null) {
                  // After the removal, i - 1 and i hold the two entries that used to sit on either
                  // side of the removed one; originalItems and currentItems both come from
                  // getItems. For i = 0 the first index passed is -1.
                  scheduleController.swapItems(originalItems, i - 1, i);
            }

            return removedSnoozeState;
      }

      /**
       * Reconciles the incoming notifications with stored snooze states, then makes sure one
       * paused snooze state covers them. Each notification not yet grouped is marked grouped, and
       * every state selectListForType returns for it gets its count raised by one and is recorded
       * in dirtyTracker. Already grouped notifications leave counts alone. In both cases, states
       * reporting isEmpty() are gathered by id, so a state reached through several notifications
       * is considered once.
       */
      public static void syncItemsWithDatabase(final ItemListContract contract, final List notifications, final Realm realm, final RecordMap dirtyTracker) {
            Map ambiguousSnoozes = new HashMap();
            for (Notification2 notification : (List<Notification2>) notifications) {
                  RealmResults snoozes = contract.selectListForType(notification);
                  if (!notification.isGrouped()) {
                        notification.setGrouped(true);
                        if (snoozes != null && !snoozes.isEmpty()) {
                              Iterator snoozeIterator = snoozes.iterator();
                              while (snoozeIterator.hasNext()) {
                                    SnoozeState snoozeState = (SnoozeState) snoozeIterator.next();
                                    snoozeState.setCount(snoozeState.getCount() + 1);
                                    dirtyTracker.record(snoozeState);
                                    if (snoozeState.isEmpty()) {
                                          ambiguousSnoozes.put(snoozeState.getId(), snoozeState);
                                    }
                              }
                        }
                  } else if (snoozes != null && !snoozes.isEmpty()) {
                        Iterator snoozeIterator = snoozes.iterator();
                        while (snoozeIterator.hasNext()) {
                              SnoozeState snoozeState = (SnoozeState) snoozeIterator.next();
                              if (snoozeState.isEmpty()) {
                                    ambiguousSnoozes.put(snoozeState.getId(), snoozeState);
                              }
                        }
                  }
            }

            // The first gathered state that matchesSbns the whole notification list is paused and
            // the method ends, so no new state is created. The pause is recorded only when it
            // changes something. HashMap order decides which state is tried first.
            for (Map.Entry entry : (Set<Map.Entry>) ambiguousSnoozes.entrySet()) {
                  SnoozeState snoozeState = (SnoozeState) entry.getValue();
                  if (contract.matchesSbns(snoozeState, notifications)) {
                        if (!snoozeState.isPaused()) {
                              snoozeState.setPaused(true);
                              dirtyTracker.record(snoozeState);
                        }
                        return;
                  }
            }

            // When no state matches, insertAll builds a new one, which is paused before it is
            // stored. A null result stores nothing.
            SnoozeState newSnoozeState = contract.insertAll(realm, notifications);
            if (newSnoozeState == null) {
                  return;
            }

            newSnoozeState.setPaused(true);

            // An id of -1 means the new state still needs one; any other id is stored as given
            // through realm.l.
            if (newSnoozeState.getId() == -1L) {
                  Identifiable managedObject;

                  // Assign the next free id from the cached maximum, retrying when the key is already taken.
                  do {
                        try {
                              ConcurrentHashMap cache = RealmChildUtils.getCacheForRealm(realm);
                              String className = SnoozeState.class.getName();
                              Object cachedValue = cache.get(className);

                              // The per-Realm cache holds the last id issued for SnoozeState. When
                              // it is empty, it is seeded from the Long that
                              // realm.q(SnoozeState.class).q("id") returns, or -1 when that is
                              // null. putIfAbsent lets a value stored by another thread in the
                              // meantime win.
                              if (cachedValue == null) {
                                    Long maxValue = (Long) realm.q(SnoozeState.class).q("id");
                                    cachedValue = maxValue != null ? maxValue.longValue() : -1L;
                                    Object existing = cache.putIfAbsent(className, cachedValue);
                                    if (existing != null) {
                                          cachedValue = existing;
                                    }
                              }

                              // The next id is the cached value plus one, skipping -1 because that
                              // value marks an unassigned id above. Example: an empty table seeds
                              // -1 and gives 0; a cached 41 gives 42; a cached -2 would give -1,
                              // so 0 is used instead.
                              long newId = ((Number) cachedValue).longValue() + 1L;
                              if (newId == -1L) {
                                    newId = ((Number) cachedValue).longValue() + 2L;
                              }

                              RealmChildUtils.getCacheForRealm(realm).put(SnoozeState.class.getName(), newId);
                              newSnoozeState.setId(newId);

                              managedObject = (Identifiable) realm.l(newSnoozeState);
                        } catch (RealmPrimaryKeyConstraintException e) {
                              ConcurrentHashMap cache = RealmChildUtils.getCacheForRealm(realm);
                              cache.remove(SnoozeState.class.getName());
                              managedObject = null;
                        }
                  } while (managedObject == null);
            } else {
                  RealmModel managedObject = realm.l(newSnoozeState);
                  Identifiable identifiable = (Identifiable) managedObject;
            }
      }

      /**
       * Type 16 is TypedValue.TYPE_INT_DEC, so only an attribute holding a decimal integer returns
       * its data. An unresolved attribute (null) or any other type, including hex integers and
       * booleans, returns i2.
       */
      public static int getThemeIntOrDefault(Context context, int i, int i2) {
            TypedValue typedValue = NapHelpers.resolveThemeAttribute(context, i);
            return typedValue != null && typedValue.type == 16 ? typedValue.data : i2;
      }

      /**
       * Adds a new entry of the notification to the list, at the given index (null appends).
       */
      public static SnoozeState findOrCreateItem(final RuleRepository builder, final Realm realm, final ItemList target,
                                                 Integer integer, final Notification2 notification) {
            // Nothing is created here. When StringResources finds a state for the notification,
            // that state is added to target at index integer and addItem's result is returned.
            // When none is found, the result is null and target is unchanged.
            SnoozeState existing = StringResources.findSnoozeForNotification(realm, notification);
            return existing != null ? target.addItem(integer, existing) : null;
      }

      /**
       * Turns a theme easing attribute into an interpolator; an attribute that does not resolve
       * returns defaultInterpolator.
       */
      public static TimeInterpolator resolveMotionEasing(Context context, int attr, Interpolator defaultInterpolator) {
            TypedValue typedValue = new TypedValue();
            if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
                  return defaultInterpolator;
            } else if (typedValue.type != 3) {
                  throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
            } else {
                  String easingString = String.valueOf(typedValue.string);
                  if (!AppUtils.matchesFunctionCall(easingString, "cubic-bezier") && !AppUtils.matchesFunctionCall(easingString, "path")) {
                        // Any other string is treated as that interpolator resource and loaded by
                        // resourceId.
                        return (TimeInterpolator) AnimationUtils.loadInterpolator(context, typedValue.resourceId);
                  } else {
                        TimeInterpolator interpolator;
                        if (AppUtils.matchesFunctionCall(easingString, "cubic-bezier")) {
                              // The name's length plus one skips the opening parenthesis, and the
                              // final character dropped is the closing one. Example:
                              // "cubic-bezier(0.4,0,0.2,1)" yields "0.4,0,0.2,1", whose four
                              // points are passed in order as x1, y1, x2, y2.
                              String controlPointsString = easingString.substring("cubic-bezier".length() + 1, easingString.length() - 1);
                              String[] controlPointsArray = controlPointsString.split(",");
                              if (controlPointsArray.length != 4) {
                                    throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPointsArray.length);
                              }

                              // parseControlPoint rejects any value outside 0 to 1, so all four
                              // coordinates are bounded, the y values as well as the x values.
                              interpolator = PathInterpolatorCompat.create(AppUtils.parseControlPoint(0, controlPointsArray),
                                      AppUtils.parseControlPoint(1, controlPointsArray),
                                      AppUtils.parseControlPoint(2, controlPointsArray),
                                      AppUtils.parseControlPoint(3, controlPointsArray));
                        } else {
                              if (!AppUtils.matchesFunctionCall(easingString, "path")) {
                                    throw new IllegalArgumentException("Invalid motion easing type: " + easingString);
                              }

                              // The same trimming applies to path(...): the inner text goes to
                              // AppHelpers.createPathFromData, and the resulting Path becomes the
                              // interpolator curve.
                              String pathDataString = easingString.substring("path".length() + 1, easingString.length() - 1);
                              Path path = AppHelpers.createPathFromData(pathDataString);
                              interpolator = PathInterpolatorCompat.create(path);
                        }

                        return interpolator;
                  }
            }
      }

      /**
       * Moves a notification from oldState to newState and returns the state that now holds it. If
       * both are the same state, the notification is refreshed in place. An oldState holding only
       * this notification is reused when newState is null: it is refreshed and detached from
       * itemList through repository.detachItem. When newState is given, that oldState is deleted
       * through updateItemDeletionState instead. With several notifications, or none listed, the
       * notification is simply removed from oldState.
       */
      public static SnoozeState replaceItem(final RuleRepository repository, final Realm realm,
                                            final ItemList itemList, final Notification2 notification,
                                            SnoozeState oldState, SnoozeState newState) {
            if (oldState != null) {
                  if (oldState.equals(newState)) {
                        oldState.updateNotification(notification);
                        return oldState;
                  }

                  RealmList existingItems = oldState.getNotifications();
                  if (existingItems != null && existingItems.size() == 1) {
                        if (newState == null) {
                              oldState.updateNotification(notification);
                              repository.detachItem(itemList, oldState);
                              return oldState;
                        } else {
                              // repository is passed where a ScheduleController is expected, so
                              // RuleRepository must be one. The true argument removes oldState
                              // from every list that links it before it goes.
                              updateItemDeletionState(repository, oldState, true);
                        }
                  } else {
                        oldState.removeNotification(notification);
                  }
            }

            // With no target state, findOrCreateItem appends the notification to an existing state
            // found for it (index null), and may return null when none is found.
            if (newState == null) {
                  newState = findOrCreateItem(repository, realm, itemList, null, notification);
            } else {
                  newState.addNotification(notification);
            }

            return newState;
      }

      public static void removeObjectById(final ScheduleController controller, long rowId) {
            StringResources.removeObject(controller, rowId);
      }

      public static void deleteRecordById(final ScheduleController controller, long rowId) {
            StringResources.deleteById(controller, rowId);
      }

      /**
       * Rounds half up through Math.round, but first clamps values beyond the int range, which
       * also makes the cast of Math.round's long result exact. Example: 3.0e9 gives
       * Integer.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2; NaN throws IllegalArgumentException.
       * Infinities clamp like large finite values.
       */
      public static int roundDoubleToInt(double d) {
            if (Double.isNaN(d)) {
                  throw new IllegalArgumentException("Cannot round NaN value.");
            } else if (d > Integer.MAX_VALUE) {
                  return Integer.MAX_VALUE;
            } else {
                  return d < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(d);
            }
      }

      public static void deleteRecordByKey(final ScheduleController controller, long rowId) {
            StringResources.deleteByKey(controller, rowId);
      }

      /**
       * Math.round(float) already clamps to the int range and maps infinities to Integer.MIN_VALUE
       * or MAX_VALUE. Only NaN, which it would turn into 0, needs a check here.
       */
      public static int roundFloatToInt(float f) {
            if (Float.isNaN(f)) {
                  throw new IllegalArgumentException("Cannot round NaN value.");
            } else {
                  return Math.round(f);
            }
      }

      /**
       * The message comes first and is used verbatim, with no formatting. Nothing happens when
       * condition is true.
       */
      public static void checkArgument(String message, boolean condition) {
            if (!condition) {
                  throw new IllegalArgumentException(message);
            }
      }

      /**
       * Throws NullPointerException with a fixed message. Unlike Objects.requireNonNull it returns
       * nothing, so the caller keeps its own reference.
       */
      public static void requireNonNull(Object object) {
            AppUtils.requireNonNullWithMessage(object, "Argument must not be null");
      }

      public static void requireNonNullWithMessage(Object object, String message) {
            if (object == null) {
                  throw new NullPointerException(message);
            }
      }

      /**
       * Applies path as the outline according to the API level. From API 30, setPath takes any
       * path. On API 29, setConvexPath is tried and any IllegalArgumentException it throws is
       * swallowed, leaving the outline as it was. Below API 29, a path that is not convex is
       * skipped before the call.
       */
      public static void setOutlinePath(Outline outlineField, Path path) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                  outlineField.setPath(path);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  try {
                        outlineField.setConvexPath(path);
                  } catch (IllegalArgumentException e) {
                  }
            } else {
                  if (path.isConvex()) {
                        outlineField.setConvexPath(path);
                  }
            }
      }

      /**
       * Identity is checked first, so two references to one object, or two nulls, give 0 without
       * calling compareTo. Otherwise a null a throws NullPointerException, and the sign of
       * a.compareTo(b) is returned.
       */
      public static int compareValues(Comparable a, Comparable b) {
            if (a == b) {
                  return 0;
            } else {
                  return a.compareTo(b);
            }
      }

      /**
       * Declared void, yet it never returns normally: it always throws, with e as the cause.
       */
      public static void throwGlideInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
      }

      /**
       * Returns null when rankingMap is null, when the key has no ranking, or when the ranking has
       * no channel. The Ranking from NotificationInfo.rankingLazy is one shared instance used both
       * as getRanking's output buffer and as the lock. This stops other threads from overwriting
       * it between filling it and reading its fields.
       */
      public static NotificationInfo createNotificationInfo(final NapApp context, final StatusBarNotification statusBarNotification, boolean isNew, final NotificationListenerService.RankingMap rankingMap) {
            if (rankingMap == null) return null;

            boolean isImportant = false;
            int importance = 0;
            NotificationChannel channel = null;

            NotificationListenerService.Ranking ranking = (NotificationListenerService.Ranking) NotificationInfo.rankingLazy.getValue();
            synchronized (ranking) {
                  if (rankingMap.getRanking(statusBarNotification.getKey(), (NotificationListenerService.Ranking) NotificationInfo.rankingLazy.getValue())) {
                        ranking = (NotificationListenerService.Ranking) NotificationInfo.rankingLazy.getValue();
                        // isImportant is set when the ranking does not match the current
                        // interruption filter. importance and channel are copied out while the
                        // lock is still held.
                        isImportant = !ranking.matchesInterruptionFilter();
                        importance = ranking.getImportance();
                        channel = ranking.getChannel();
                  }
            }

            if (channel == null) {
                  return null;
            }

            return new NotificationInfo(context, statusBarNotification, isNew, isImportant, importance, channel);
      }

      /**
       * Maps codes 0 to 12 to fixed category names; any other byte, negative ones included, gives
       * "unknown".
       */
      public static String getErrorTypeName(byte errorType) {
            String error;
            switch (errorType) {
                  case 0:
                        error = "LogicError";
                        break;
                  case 1:
                        error = "RuntimeError";
                        break;
                  case 2:
                        error = "IllegalArgumentError";
                        break;
                  case 3:
                        error = "FileAccessError";
                        break;
                  case 4:
                        error = "realm.basic_system";
                        break;
                  case 5:
                        error = "realm::app::ClientError";
                        break;
                  case 6:
                        error = "realm::sync::ClientError";
                        break;
                  case 7:
                        error = "realm::app::JSONError";
                        break;
                  case 8:
                        error = "realm::app::ServiceError";
                        break;
                  case 9:
                        error = "realm::app::HttpError";
                        break;
                  case 10:
                        error = "realm::app::CustomError";
                        break;
                  case 11:
                        error = "realm::sync::WebSocketError";
                        break;
                  case 12:
                        error = "realm::sync::SyncError";
                        break;
                  default:
                        error = "unknown";
            }

            return error;
      }

      /**
       * Returns null for a null drawable. With a colorStateList, the drawable is wrapped by
       * StringResources.wrapDrawable and mutated, so tint changes do not spread to other drawables
       * sharing its constant state. colorMode is applied when given, and the returned wrapper is
       * what callers should tint and draw. Without a list, the original drawable is returned,
       * mutated first below API 23.
       */
      public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode colorMode) {
            boolean isPreMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
            Drawable tinted;
            if (drawable == null) {
                  tinted = null;
            } else {
                  Drawable wrappedDrawable;
                  if (colorStateList != null) {
                        wrappedDrawable = StringResources.wrapDrawable(drawable);
                        wrappedDrawable = wrappedDrawable.mutate();
                        if (colorMode != null) {
                              DrawableCompat.setTintMode(wrappedDrawable, colorMode);
                        }
                  } else {
                        wrappedDrawable = drawable;
                        if (isPreMarshmallow) {
                              drawable.mutate();
                              wrappedDrawable = drawable;
                        }
                  }

                  tinted = wrappedDrawable;
            }
            return tinted;
      }

      /**
       * Packs two five-bit values into ten bits: low goes to bits 5 to 9 and high to bits 0 to 4,
       * and getHighBits and getLowBits unpack them. Example: packTagBits(13, 3) = 13 << 5 | 3 =
       * 419. Bits above the fifth are dropped from either argument, so packTagBits(33, 0) equals
       * packTagBits(1, 0).
       */
      public static int packTagBits(int low, int high) {
            return (low & 31) << 5 | high & 31;
      }

      public static final LazyHolder createPropertyDelegate(Fragment fragment, final KClass stateFlag, final Function0 onApplyInsets,
                                                          final Function0 onEnterAnimationStart,
                                                          final Function0 onEnterAnimationEnd) {
            return new LazyHolder(stateFlag, onApplyInsets, onEnterAnimationEnd, onEnterAnimationStart);
      }

      public static void updateItemPosition(final ScheduleController controller, long itemId, long newPosition) {
            StringResources.updatePosition(controller, itemId, newPosition);
      }

      /**
       * Both block lists are reached through schedule2's getters before schedule2.v(), which runs
       * last. Moving that call earlier would make the getters run after it.
       */
      public static void clearRelations(final Schedule2 schedule2) {
            schedule2.requireDayBlocks().n();
            schedule2.requireTimeBlocks().n();
            schedule2.v();
      }

      /**
       * Everything used after folder.v() is fetched from the folder beforehand. Notifications and
       * the schedule link are handled last, and only those passing RealmObject.y.
       */
      public static void deleteFolderRecursively(final ScheduleController controller, final ItemList folder) {
            // An invalid folder returns at once, without any controller calls.
            if (!folder.isValid()) return;

            OrderedRealmCollectionSnapshot subNotifications = null;
            RealmList subNotificationsList = folder.getNotifications();
            if (subNotificationsList != null) {
                  // An OrderedRealmCollectionSnapshot keeps its contents fixed after the folder's
                  // deletion, so the loop below still has the notifications. Each one is checked
                  // with RealmObject.y before use.
                  subNotifications = subNotificationsList.m();
            }

            ScheduleLink tagToDelete = folder.getScheduleLink();
            RealmObject timeBlocks = folder.getTimeBlock();

            if (timeBlocks != null) {
                  timeBlocks.v();
            }

            RealmObject dayBlocks = folder.getDayBlock();
            if (dayBlocks != null) {
                  dayBlocks.v();
            }

            OrderedRealmCollectionImpl memberSubfolders = folder.getSubfolders();
            if (memberSubfolders != null) {
                  memberSubfolders.h();
            }

            folder.v();

            if (subNotifications != null) {
                  Iterator iterator = subNotifications.iterator();
                  while (iterator.hasNext()) {
                        RealmObject subNotification = (RealmObject) iterator.next();
                        if (RealmObject.y(subNotification)) {
                              controller.onDataChanged((Notification2) subNotification);
                        }
                  }
            }

            // The link is unpaused through setPaused(tagToDelete, false) only if it survived the
            // deletions above.
            if (tagToDelete != null && RealmObject.y(tagToDelete)) {
                  controller.setPaused(tagToDelete, false);
            }
      }

      /**
       * Reads a length-prefixed byte field into target.c and returns the index after it. A
       * negative length throws D_2.b(), and a length longer than the rest of the buffer throws
       * D_2.d(). A zero length uses the shared n_2.f instead of slicing. Example: buffer {3, 'a',
       * 'b', 'c'} at index 0 gives size 3 and returns 4.
       */
      public static int readBytesField(byte[] buffer, int index, k_2 target) throws D_2 {
            int newIndex = AppUtils.readVarint32(buffer, index, target);
            int size = target.a;
            if (size < 0) {
                  throw D_2.b();
            } else if (size > buffer.length - newIndex) {
                  throw D_2.d();
            } else if (size == 0) {
                  target.c = n_2.f;
                  return newIndex;
            } else {
                  target.c = n_2.j(buffer, newIndex, size);
                  return newIndex + size;
            }
      }

      /**
       * With isDeleted the state is first removed from every linked list; otherwise its weight is
       * negated. Afterwards each linked list passing RealmObject.y is deleted when disposable, or else gets
       * a new version and update time.
       */
      public static void updateItemDeletionState(final ScheduleController controller,
                                                 final SnoozeState snoozeState,
                                                 boolean isDeleted) {
            OrderedRealmCollectionSnapshot associatedItemCabinet = null;
            OrderedRealmCollectionImpl associatedItemCabinetList = snoozeState.getItemLists();

            if (associatedItemCabinetList != null) {
                  // The linked lists are captured with g() before snoozeState.v(), since both
                  // loops below need them and the second loop runs after that call.
                  associatedItemCabinet = associatedItemCabinetList.g();
            }

            if (isDeleted) {
                  if (associatedItemCabinet != null) {
                        for (ItemList itemCabinet : (Iterable<ItemList>) NotificationUtils.toNapSource(associatedItemCabinet)) {
                              controller.findSchedule(itemCabinet, snoozeState);
                        }
                  }
            } else {
                  // Example: a state of size 3 gets bumpFeedCounters(-3).
                  snoozeState.bumpFeedCounters(-snoozeState.size());
            }

            snoozeState.v();
            if (associatedItemCabinet != null) {

                  for (ItemList itemCabinet : (Iterable<ItemList>) NotificationUtils.toNapSource(associatedItemCabinet)) {

                        // Lists that did not survive the removal are skipped. A surviving list is
                        // either removed through removeSchedule or marked changed with a higher
                        // version and the current time.
                        if (RealmObject.y(itemCabinet)) {
                              if (itemCabinet.isDisposable()) {
                                    controller.removeSchedule(itemCabinet);
                              } else {
                                    itemCabinet.setVersion(itemCabinet.getVersion() + 1L);
                                    itemCabinet.setUpdatedAt(System.currentTimeMillis());
                              }
                        }
                  }
            }
      }

      /**
       * Renders bytes as text with C-style escapes. Bell, backspace, tab, newline, vertical tab,
       * form feed and carriage return get named escapes. Double quote, apostrophe and backslash
       * get a backslash escape. Printable ASCII 0x20 to 0x7e stays as itself, and every other byte
       * becomes a three-digit octal escape.
       */
      public static String escapeBytesToString(final n_2 bytes) {
            StringBuilder builder = new StringBuilder(bytes.h());

            for (int i = 0; i < bytes.h(); ++i) {
                  byte byteValue = bytes.a(i);

                  switch (byteValue) {
                        case 0x07:
                              builder.append("\\a");
                              break;
                        case 0x08:
                              builder.append("\\b");
                              break;
                        case 0x09:
                              builder.append("\\t");
                              break;
                        case 0x0a:
                              builder.append("\\n");
                              break;
                        case 0x0b:
                              builder.append("\\v");
                              break;
                        case 0x0c:
                              builder.append("\\f");
                              break;
                        case 0x0d:
                              builder.append("\\r");
                              break;
                        case 0x22:
                              builder.append("\\\"");
                              break;
                        case 0x27:
                              builder.append("\\\'");
                              break;
                        case 0x5c:
                              builder.append("\\\\");
                              break;
                        default:
                              if (byteValue >= 0x20 && byteValue <= 0x7e) {
                                    builder.append((char) byteValue);
                              } else {
                                    // byteValue is signed, but each shift is masked to bits of the
                                    // original byte, so the three digits come from bits 6 and 7,
                                    // bits 3 to 5, and bits 0 to 2. Example: 0xC8 (-56) gives 3,
                                    // 1, 0 and the text \310, since octal 310 is 200; 0 gives
                                    // \000. Adding 48, the code of '0', turns each digit into its
                                    // character.
                                    builder.append('\\');
                                    builder.append((char) ((byteValue >>> 6 & 3) + 48));
                                    builder.append((char) ((byteValue >>> 3 & 7) + 48));
                                    builder.append((char) ((byteValue & 7) + 48));
                              }
                  }
            }
            return builder.toString();
      }

      /**
       * The group id and a snapshot of its notifications are taken before reminderGroup.v(), since
       * removeObject then needs the id and the loop needs the notifications. Only notifications
       * still passing RealmObject.y are reported through onDataChanged.
       */
      public static void deleteSectionRecursively(final ScheduleController controller, final ReminderGroup reminderGroup) {
            long groupId = reminderGroup.getGroupId();
            OrderedRealmCollectionImpl episodesCollection = reminderGroup.getNotifications();
            OrderedRealmCollectionSnapshot episodes = null;
            if (episodesCollection != null) {
                  episodes = episodesCollection.g();
            }

            reminderGroup.v();
            controller.removeObject(groupId);

            if (episodes != null) {
                  Iterator iterator = episodes.iterator();
                  while (iterator.hasNext()) {
                        RealmObject singleEpisode = (RealmObject) iterator.next();
                        if (RealmObject.y(singleEpisode)) {
                              controller.onDataChanged((Notification2) singleEpisode);
                        }
                  }
            }
      }

      /**
       * Replaces each %s in pattern, left to right, with the next argument; no other format
       * specifier is understood. Surplus arguments are appended after the text in square brackets,
       * and surplus %s markers stay as they are. Example: ("id=%s", 1, 2) gives "id=1 [2]", and
       * ("%s has %s", "x") gives "x has %s".
       */
      public static String formatMessage(String pattern, Object... args) {
            int i = 0;
            int length;
            String override;
            for (length = args.length; i < length; ++i) {
                  Object obj = args[i];

                  // Each argument is turned into a String in place, which overwrites the caller's
                  // array when one is passed directly. null becomes "null". A toString that throws
                  // is logged as a warning and replaced by a marker holding the class name,
                  // identity hash and exception class, so a bad argument does not stop the
                  // formatting.
                  try {
                        if (obj == null) {
                              override = "null";
                        } else {
                              override = obj.toString();
                        }
                  } catch (Exception e) {
                        String objectId = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                        Logger logger = Logger.getLogger("com.google.common.base.Strings");

                        Level level = Level.WARNING;
                        String logMessage = "Exception during lenientFormat for " + objectId;
                        logger.logp(level, "com.google.common.base.Strings", "lenientToString", logMessage, e);
                        override = "<" + objectId + " threw " + e.getClass().getName() + ">";
                  }

                  args[i] = override;
            }

            // The capacity guesses 16 characters per argument, and the builder grows if that is
            // too short.
            StringBuilder builder = new StringBuilder(pattern.length() + length * 16);
            i = 0;

            int index;
            int previousIndex;
            // previousIndex moves two characters past each marker, the length of %s. The loop also
            // stops when the arguments run out, leaving any later markers in the copied tail.
            for (previousIndex = 0; i < args.length; previousIndex = index + 2) {
                  index = pattern.indexOf("%s", previousIndex);
                  if (index == -1) {
                        break;
                  }

                  builder.append(pattern, previousIndex, index);
                  builder.append(args[i]);
                  ++i;
            }

            builder.append(pattern, previousIndex, pattern.length());
            // i below length here means arguments remain because the pattern ran out of markers.
            if (i < length) {
                  builder.append(" [");
                  builder.append(args[i++]);

                  while (i < args.length) {
                        builder.append(", ");
                        builder.append(args[i++]);
                  }

                  builder.append(']');
            }

            return builder.toString();
      }

      /** Dismisses a stored notification for a confirmation dialog: its record goes, as deleteRecordCascade does. */
      public static void dismissNotification(final ScheduleController controller, final Notification2 record) {
         deleteRecordCascade(controller, record);
      }

      /**
       * Deletes a notification record and tidies everything linked to it, in three phases. First,
       * every related object and collection is captured while the record is valid. Then, before
       * record.v(), the record is removed from each snooze state listing it, and each linked or
       * pending snooze has its feed counters lowered by one. After the deletion, unused groups go
       * to onScheduleRemoved, and a childless parent gets onDataChanged. Item lists are removed
       * and orphaned snooze states selected; each object is first checked with RealmObject.y.
       */
      public static void deleteRecordCascade(final ScheduleController controller, final Notification2 record) {
            Notification2 parentNotification = record.getParentNotification();
            ReminderGroup reminderGroup = record.getReminderGroup();
            OrderedRealmCollectionSnapshot linkedGroups = null;
            RealmList linkedGroupsList = record.getReminderGroups();

            if (linkedGroupsList != null) {
                  linkedGroups = linkedGroupsList.m();
            }

            ReminderGroup subgroup = record.getLinkedGroup();
            OrderedRealmCollectionSnapshot itemCabinets = null;
            OrderedRealmCollectionImpl itemCabinetsList = record.getItemLists();

            if (itemCabinetsList != null) {
                  itemCabinets = itemCabinetsList.g();
            }

            OrderedRealmCollectionSnapshot snoozeStates = null;
            OrderedRealmCollectionImpl snoozeStatesList = record.getSnoozeStates();

            if (snoozeStatesList != null) {
                  snoozeStates = snoozeStatesList.g();
            }

            OrderedRealmCollectionSnapshot itemCabinets1 = null;
            OrderedRealmCollectionImpl itemCabinetsList1 = record.getLinkedSnoozes();

            if (itemCabinetsList1 != null) {
                  itemCabinets1 = itemCabinetsList1.g();
            }

            OrderedRealmCollectionSnapshot itemCabinets2 = null;
            OrderedRealmCollectionImpl itemCabinetsList2 = record.getPendingSnoozes();

            if (itemCabinetsList2 != null) {
                  itemCabinets2 = itemCabinetsList2.g();
            }

            // These removals run while the record is still valid.
            if (snoozeStates != null) {
                  Iterator iterator = snoozeStates.iterator();
                  while (iterator.hasNext()) {
                        RealmObject snoozeState = (RealmObject) iterator.next();
                        if (RealmObject.y(snoozeState)) {
                              ((SnoozeState) snoozeState).removeNotification(record);
                        }
                  }
            }

            // Linked and pending snoozes each get bumpFeedCounters(-1), one step per deleted
            // record.
            if (itemCabinets1 != null) {
                  Iterator iterator = itemCabinets1.iterator();
                  while (iterator.hasNext()) {
                        RealmObject snoozeState = (RealmObject) iterator.next();
                        if (RealmObject.y(snoozeState)) {
                              ((SnoozeState) snoozeState).bumpFeedCounters(-1);
                        }
                  }
            }

            if (itemCabinets2 != null) {
                  Iterator iterator = itemCabinets2.iterator();
                  while (iterator.hasNext()) {
                        RealmObject snoozeState = (RealmObject) iterator.next();
                        if (RealmObject.y(snoozeState)) {
                              ((SnoozeState) snoozeState).bumpFeedCounters(-1);
                        }
                  }
            }

            RealmList natifications = record.getNatifications();
            natifications.n();

            record.v();

            // The checks from here on run after record.v(), so isUnused, getChildren and
            // isOrphaned are read once the record is gone.
            if (reminderGroup != null && RealmObject.y(reminderGroup) && reminderGroup.isUnused()) {
                  controller.onScheduleRemoved(reminderGroup);
            }

            if (linkedGroups != null) {
                  Iterator iterator = linkedGroups.iterator();
                  while (iterator.hasNext()) {
                        RealmObject linkedGroup = (RealmObject) iterator.next();
                        if (RealmObject.y(linkedGroup)) {
                              ReminderGroup groupToDelete = (ReminderGroup) linkedGroup;
                              if (groupToDelete.isUnused()) {
                                    controller.onScheduleRemoved(groupToDelete);
                              }
                        }
                  }
            }

            if (subgroup != null && RealmObject.y(subgroup) && subgroup.isUnused()) {
                  controller.onScheduleRemoved(subgroup);
            }

            // A parent is reported only when it has no children left; a null collection counts as
            // none.
            if (parentNotification != null && RealmObject.y(parentNotification)) {
                  AbstractCollection collection = parentNotification.getChildren();

                  if (collection == null || collection.isEmpty()) {
                        controller.onDataChanged(parentNotification);
                  }
            }

            if (itemCabinets != null) {
                  Iterator iterator = itemCabinets.iterator();
                  while (iterator.hasNext()) {
                        RealmObject cabinetToDelete = (RealmObject) iterator.next();
                        if (RealmObject.y(cabinetToDelete)) {
                              controller.removeSchedule((ItemList) cabinetToDelete);
                        }
                  }
            }

            // A snooze state reachable through more than one of the three snapshots is visited
            // once per snapshot, so setScheduleSelected may be called for it more than once.
            if (snoozeStates != null) {
                  Iterator iterator = snoozeStates.iterator();
                  while (iterator.hasNext()) {
                        RealmObject element = (RealmObject) iterator.next();
                        if (RealmObject.y(element)) {
                              SnoozeState snoozeState = (SnoozeState) element;
                              if (snoozeState.isOrphaned()) {
                                    controller.setScheduleSelected(snoozeState, true);
                              }
                        }
                  }
            }

            if (itemCabinets1 != null) {
                  Iterator iterator = itemCabinets1.iterator();
                  while (iterator.hasNext()) {
                        RealmObject element = (RealmObject) iterator.next();
                        if (RealmObject.y(element)) {
                              SnoozeState snoozeState = (SnoozeState) element;
                              if (snoozeState.isOrphaned()) {
                                    controller.setScheduleSelected(snoozeState, true);
                              }
                        }
                  }
            }

            if (itemCabinets2 != null) {
                  Iterator iterator = itemCabinets2.iterator();
                  while (iterator.hasNext()) {
                        RealmObject element = (RealmObject) iterator.next();
                        if (RealmObject.y(element)) {
                              SnoozeState snoozeState = (SnoozeState) element;
                              if (snoozeState.isOrphaned()) {
                                    controller.setScheduleSelected(snoozeState, true);
                              }
                        }
                  }
            }
      }

      /**
       * Reads four bytes little-endian. The top byte, shifted by 24, sets the sign, so FF FF FF FF
       * gives -1 and 00 00 00 80 gives Integer.MIN_VALUE.
       */
      public static int readIntLe(int index, final byte[] buffer) {
            return buffer[index] & 255 | (buffer[index + 1] & 255) << 8 | (buffer[index + 2] & 255) << 16 | (buffer[index + 3] & 255) << 24;
      }

      /**
       * Item lists are fetched before builder.v(). Each one passing RealmObject.y is unlinked and loses its
       * day block, then is deleted when disposable or otherwise rescheduled with isDeleted.
       */
      public static void deleteFolderItems(final ScheduleController controller, final ScheduleLink builder, boolean isDeleted) {
            OrderedRealmCollectionSnapshot tutorialItems = null;
            OrderedRealmCollectionImpl tutorialItemsList = builder.getItemLists();
            if (tutorialItemsList != null) {
                  // The item lists are captured before builder.v(), which runs next, so the loop
                  // still reaches them afterwards.
                  tutorialItems = tutorialItemsList.g();
            }

            builder.v();

            if (tutorialItems != null) {
                  Iterator iterator = tutorialItems.iterator();
                  while (iterator.hasNext()) {
                        RealmObject element = (RealmObject) iterator.next();
                        if (RealmObject.y(element)) {
                              ItemList itemList = (ItemList) element;
                              // Each surviving list is unlinked and its day block is handled with
                              // v() before removeSchedule or updateItemList runs, so either call
                              // sees the list already detached.
                              itemList.setLinked(false);
                              RealmObject tutorialItem = itemList.getDayBlock();
                              if (tutorialItem != null) {
                                    tutorialItem.v();
                              }

                              if (itemList.isDisposable()) {
                                    controller.removeSchedule(itemList);
                              } else {
                                    controller.updateItemList(itemList, isDeleted);
                              }
                        }
                  }
            }
      }

      /**
       * Creates a fresh instance with targetSchema.c() and fills it through parseMessage.
       * targetSchema.b is then called on it once parsing is done. The filled instance is left in
       * registers.c, and parseMessage's return value is passed back.
       */
      public static int parseMessageField(final Z_2 targetSchema, byte[] data, int position, int limit, int endGroup, k_2 registers) {
            com.google.android.gms.internal.play_billing.y_2 target = targetSchema.c();
            int parsedMessage = parseMessage(target, targetSchema, data, position, limit, endGroup, registers);
            targetSchema.b(target);
            registers.c = target;

            return parsedMessage;
      }

      public static void setOwnerPackage(final ScheduleController controller, final String packageName) {
            StringResources.applyOwnerPackage(controller, packageName);
      }

      /**
       * Reads consecutive entries of a repeated length-delimited field into registers. The caller
       * has already consumed the first tag, so position points at the first entry's length, and
       * endGroup holds that tag value. Example: three entries tagged 0x12 followed by a 0x1A field
       * give three added objects and a return at the 0x1A tag.
       */
      public static int parseRepeatedMessage(final Z_2 target, int endGroup, byte[] data, int position, int limit, com.google.android.gms.internal.play_billing.i_2 registers, k_2 parseRegisters) throws D_2 {
            com.google.android.gms.internal.play_billing.y_2 parsedObj = target.c();
            position = parseLengthDelimited(parsedObj, target, data, position, limit, parseRegisters);
            target.b(parsedObj);
            parseRegisters.c = parsedObj;
            registers.add(parsedObj);

            // Keep reading while the next tag repeats the same field.
            while (position < limit) {
                  int newPosition = readVarint32(data, position, parseRegisters);
                  // The tag is decoded into parseRegisters.a. On a different tag, the position
                  // before that tag is returned rather than newPosition, so the caller reads the
                  // tag again itself.
                  if (endGroup != parseRegisters.a) {
                        break;
                  }

                  parsedObj = target.c();
                  // Every entry gets its own instance from target.c() and is passed to target.b
                  // after parsing, just like the first entry.
                  position = parseLengthDelimited(parsedObj, target, data, newPosition, limit, parseRegisters);
                  target.b(parsedObj);
                  parseRegisters.c = parsedObj;
                  registers.add(parsedObj);
            }

            return position;
      }

      public static RealmResults queryItemsByIds(final Realm realm, final Long[] ids) {
            RealmQuery query = realm.q(Episode.class);
            query.n("id", ids);
            query.t("nameBasic");
            return query.k();
      }

      /**
       * Throws ClassCastException on every call without reading its arguments; failParseGroup does
       * the same.
       */
      public static int failParseMessage(byte[] buffer, int index, com.google.android.gms.internal.play_billing.i_2 registers, k_2 result) {
            throw new ClassCastException();
      }

      /**
       * Builds a NotificationData with one resource id when itemIds has entries and another when
       * it is null or empty. Every element must be a Number and is stored as a Long, so Integer 5
       * and Long 5 become the same entry. Two separate sets are filled, so NotificationData and
       * ClickedIds do not receive the same set.
       */
      public static NotificationData createItemGroupState(long id, int position, Set itemIds) {
            int itemLayout = itemIds != null && !itemIds.isEmpty() ? 2131296391 : 2131296393;
            HashSet itemIdsSet = new HashSet();
            HashSet activeItemsIds = new HashSet();
            if (itemIds != null) {
                  Iterator iterator = itemIds.iterator();
                  while (iterator.hasNext()) {
                        long itemId = ((Number) iterator.next()).longValue();
                        itemIdsSet.add(itemId);
                        activeItemsIds.add(itemId);
                  }
            }

            ClickedIds tutorialsClickedIds = new ClickedIds(activeItemsIds, false, null, false);
            return new NotificationData(id, position, itemLayout, itemIdsSet, tutorialsClickedIds);
      }

      /**
       * Reads a length-prefixed string into result.c and returns the index after it. A negative
       * length throws D_2.b(), and zero gives "". The String constructor taking a charset argument
       * replaces malformed bytes instead of failing, unlike readUtf8Manually, which throws.
       */
      public static int readUtf8String(byte[] buffer, int index, k_2 result) throws D_2 {
            int newIndex = AppUtils.readVarint32(buffer, index, result);
            int size = result.a;
            if (size < 0) {
                  throw D_2.b();
            } else if (size == 0) {
                  result.c = "";
                  return newIndex;
            } else {
                  result.c = new String(buffer, newIndex, size, B_2.a);
                  return newIndex + size;
            }
      }

      /**
       * Decodes a length-prefixed UTF-8 string by hand into registers.c and returns the index just
       * past its bytes, throwing D_2.a() on malformed sequences. charArray can be sized by the
       * byte count because no sequence yields more UTF-16 chars than it has bytes: one byte gives
       * one char, four give two.
       */
      public static int readUtf8Manually(byte[] buffer, int offset, k_2 registers) throws D_2 {
            int initialOffset = AppUtils.readVarint32(buffer, offset, registers);
            int length = registers.a;

            if (length < 0) {
                  throw D_2.b();
            } else if (length == 0) {
                  registers.c = "";
                  return initialOffset;
            }

            n0_2 utf8 = com.google.android.gms.internal.play_billing.p0.a;
            int bufferLength = buffer.length;
            // OR-ing the three values gives a negative result when any of them is negative. One
            // comparison therefore checks the offset, the length, and that offset plus length fits
            // in the buffer. Example: buffer length 10, offset 8 and length 5 give 10 - 8 - 5 =
            // -3, which triggers the exception.
            if ((bufferLength - initialOffset - length | (initialOffset | length)) < 0) {
                  String message = String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bufferLength),
                          Integer.valueOf(initialOffset), Integer.valueOf(length));
                  throw new ArrayIndexOutOfBoundsException(message);
            }

            int byteLimit = initialOffset + length;
            char[] charArray = new char[length];
            int charIndex = 0;

            // Fast path for a leading run of ASCII bytes.
            while (initialOffset < byteLimit) {
                  byte current = buffer[initialOffset];
                  if (current < 0) {
                        break;
                  }

                  initialOffset++;
                  charArray[charIndex++] = (char) current;
            }

            // After the ASCII run, each pass decodes one sequence, chosen by its signed lead byte.
            // 0 and up is ASCII, below -32 starts a two-byte sequence, below -16 a three-byte one,
            // and anything else a four-byte one.
            while (initialOffset < byteLimit) {
                  int nextOffset = initialOffset + 1;
                  byte first = buffer[initialOffset];
                  if (first >= 0) {
                        charArray[charIndex++] = (char) first;
                        initialOffset = nextOffset;

                        while (initialOffset < byteLimit) {
                              byte current = buffer[initialOffset];
                              if (current < 0) {
                                    break;
                              }

                              initialOffset++;
                              charArray[charIndex++] = (char) current;
                        }
                        continue;
                  }

                  if (first < -32) {
                        // Two-byte sequence.
                        if (nextOffset >= byteLimit) {
                              throw D_2.a();
                        }

                        initialOffset += 2;
                        byte second = buffer[nextOffset];
                        // Lead bytes below -62, which are 0xC0 and 0xC1, would encode values under
                        // 0x80 and are rejected. Example: C3 A9 gives (0xA9 & 63) | (0xC3 & 31) <<
                        // 6 = 0xE9, which is é.
                        if (first < -62 || NapHelpers.isUtf8LeadByte(second)) {
                              throw D_2.a();
                        }

                        charArray[charIndex++] = (char) (second & 63 | (first & 31) << 6);
                        continue;
                  }

                  if (first < -16) {
                        // Three-byte sequence.
                        if (nextOffset >= byteLimit - 1) {
                              throw D_2.a();
                        }

                        byte second = buffer[nextOffset];
                        byte third = buffer[initialOffset + 2];
                        initialOffset += 3;
                        // After E0, the second byte must be at least 0xA0 (-96), which rejects
                        // overlong forms. After ED, it must be below 0xA0, which rejects the
                        // surrogate range D800 to DFFF. Example: E2 82 AC gives 2 << 12 | 2 << 6 |
                        // 0x2C = 0x20AC, which is €.
                        if (NapHelpers.isUtf8LeadByte(second)
                                || (first == -32 && second < -96)
                                || (first == -19 && second >= -96)
                                || NapHelpers.isUtf8LeadByte(third)) {
                              throw D_2.a();
                        }

                        charArray[charIndex++] = (char) ((second & 63) << 6 | (first & 15) << 12 | third & 63);
                        continue;
                  }

                  // Four-byte sequence, stored as a surrogate pair.
                  if (nextOffset >= byteLimit - 2) {
                        throw D_2.a();
                  }

                  byte second = buffer[nextOffset];
                  byte third = buffer[initialOffset + 2];
                  byte fourth = buffer[initialOffset + 3];
                  initialOffset += 4;
                  // The shifted test is non-zero unless the lead and second byte together give a
                  // code point from 0x10000 to 0x10FFFF. F0 followed by 80 (-128) yields -16 >> 30
                  // = -1, and F4 followed by 90 yields 0x40000000 >> 30 = 1; both are rejected.
                  if (NapHelpers.isUtf8LeadByte(second) ||
                          (second + 112 + (first << 28) >> 30) != 0 ||
                          NapHelpers.isUtf8LeadByte(third) ||
                          NapHelpers.isUtf8LeadByte(fourth)) {
                        throw D_2.a();
                  }

                  int codePoint = (second & 63) << 12 | (first & 7) << 18 | (third & 63) << 6 | fourth & 63;
                  // 55232 is 0xD800 minus (0x10000 >> 10), and 56320 is 0xDC00, so the surrogate
                  // pair comes out without subtracting 0x10000 first. Example: F0 9F 98 80 is
                  // 0x1F600, giving 0x7D + 55232 = 0xD83D and 0x200 + 56320 = 0xDE00.
                  charArray[charIndex] = (char) ((codePoint >>> 10) + 55232);
                  charArray[charIndex + 1] = (char) ((codePoint & 1023) + 56320);
                  charIndex += 2;
            }

            registers.c = new String(charArray, 0, charIndex);
            return byteLimit;
      }

      /**
       * Falls back to the name wrapped in backticks when the plain name is missing, for cursors
       * whose column label kept that quoting. If neither exists, getColumnIndexOrThrow throws
       * IllegalArgumentException. Example: "order" is tried as order, then as `order`.
       */
      public static int getColumnIndexSafe(final Cursor cursor, final String columnName) {
            int index = cursor.getColumnIndex(columnName);
            return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + columnName + "`");
      }

      /**
       * Combines the same two constants that getHighBits and getLowBits return for null.
       */
      public static int resolveEnumRange(final IntResolver intResolver) {
            return intResolver.combine(SwipeStates.BOTTOM, SwipeStates.CENTER);
      }

      /**
       * Stores one field whose tag (endGroup) has already been read, and returns the position
       * after its value. A tag whose field number, tag >>> 3, is zero is rejected first. The low
       * three bits of the tag give the wire type: 0 a varint, 1 eight bytes, 2 a length-prefixed
       * byte string, 3 a group, 5 four bytes; 4, 6 and 7 throw. Example: tag 0x0D is field 1, type
       * 5, so four bytes follow.
       */
      public static int parseUnknownField(int endGroup, byte[] data, int position, int limit, d0_2 builder, k_2 registers) throws D_2 {
            if (endGroup >>> 3 == 0) {
                  throw new D_2("Protocol message contained an invalid tag (zero).");
            }
            int wireData = endGroup & 7;
            switch (wireData) {
                  case 0: {
                        // Varints go through the 64-bit reader, whose result lands in registers.b,
                        // so values beyond the int range are kept.
                        int nextPosition = AppUtils.readVarint64(data, position, registers);
                        builder.c(endGroup, registers.b);
                        return nextPosition;
                  }
                  case 1:
                        // Fixed-width values are read straight from position, which then advances
                        // by their size: 8 here and 4 for type 5.
                        builder.c(endGroup, AppUtils.readLongLe(position, data));
                        return position + 8;
                  case 2: {
                        int start = AppUtils.readVarint32(data, position, registers);
                        int length = registers.a;
                        if (length < 0) {
                              throw D_2.b();
                        }
                        if (length > data.length - start) {
                              throw D_2.d();
                        }
                        if (length == 0) {
                              builder.c(endGroup, n_2.f);
                        } else {
                              builder.c(endGroup, n_2.j(data, start, length));
                        }
                        return start + length;
                  }
                  case 3: {
                        // A group ends at the matching end-group tag.
                        int endTag = endGroup & ~7 | 4;
                        // endTag keeps the field number and sets wire type 4, so start tag 0x0B
                        // (field 1, type 3) ends at 0x0C. Fields inside the group are collected
                        // into a fresh d0_2 through recursive calls, so groups may nest.
                        d0_2 groupBuilder = d0_2.b();
                        int nextTag = 0;
                        while (position < limit) {
                              position = AppUtils.readVarint32(data, position, registers);
                              nextTag = registers.a;
                              if (nextTag == endTag) {
                                    break;
                              }
                              position = AppUtils.parseUnknownField(nextTag, data, position, limit, groupBuilder, registers);
                        }

                        // Running out of data before the end tag, or stepping past limit, throws
                        // D_2.c(). A complete group is stored as one value under its start tag.
                        if (position > limit || nextTag != endTag) {
                              throw D_2.c();
                        }
                        builder.c(endGroup, groupBuilder);
                        return position;
                  }
                  case 5:
                        builder.c(endGroup, AppUtils.readIntLe(position, data));
                        return position + 4;
                  default:
                        throw new D_2("Protocol message contained an invalid tag (zero).");
            }
      }

      /**
       * The drawable is loaded through AppCompat's shared drawable manager with the given Context.
       */
      public static Drawable loadVectorDrawable(Context context, int resId) {
            return AppCompatDrawableManager.get()
                    .getDrawable(context, resId);
      }

      /**
       * One-byte fast path: a non-negative byte is the whole value and is stored in result.a.
       * Otherwise readVarint32Continued takes over with the byte already read.
       */
      public static int readVarint32(byte[] buffer, int index, k_2 result) {
            int newIndex = index + 1;
            int byteValue = (int) buffer[index];

            if (byteValue < 0) {
                  return AppUtils.readVarint32Continued(byteValue, buffer, newIndex, result);
            } else {
                  result.a = byteValue;
                  return newIndex;
            }
      }

      // Continues a varint whose first byte was negative; bytes past the fifth are skipped.
      public static int readVarint32Continued(int byteValue, byte[] buffer, int startIndex, k_2 result) {
            // byteValue is the first, negative byte, and startIndex points just after it. Each
            // further byte adds seven bits, and the final non-negative byte is joined unmasked
            // because its high bit is clear. Example: 0x96 0x01 gives 0x16 | 1 << 7 = 150 and
            // returns startIndex + 1.
            int tempResult = byteValue & 127;
            int newIndex = startIndex + 1;
            byteValue = (int) buffer[startIndex];

            if (byteValue >= 0) {
                  result.a = tempResult | byteValue << 7;
                  return newIndex;
            } else {
                  tempResult |= (byteValue & 127) << 7;
                  startIndex = newIndex + 1;
                  byteValue = (int) buffer[newIndex];

                  if (byteValue >= 0) {
                        result.a = tempResult | byteValue << 14;
                        return startIndex;
                  } else {
                        tempResult |= (byteValue & 127) << 14;
                        newIndex = startIndex + 1;
                        byteValue = (int) buffer[startIndex];

                        if (byteValue >= 0) {
                              result.a = tempResult | byteValue << 21;
                              return newIndex;
                        } else {
                              tempResult |= (byteValue & 127) << 21;
                              startIndex = newIndex + 1;
                              byteValue = (int) buffer[newIndex];

                              if (byteValue >= 0) {
                                    // Shifted by 28, a fifth byte keeps only its low four bits in
                                    // an int, so any higher bits it carries are lost.
                                    result.a = tempResult | byteValue << 28;
                                    return startIndex;
                              } else {
                                    tempResult |= (byteValue & 127) << 28;
                                    newIndex = startIndex;

                                    // This loop only looks for the end of the varint, and the
                                    // bytes it passes add nothing to the value. That is how a
                                    // ten-byte encoding of a negative int still decodes from its
                                    // first five bytes.
                                    while (true) {
                                          startIndex = newIndex + 1;
                                          byteValue = buffer[newIndex];
                                          if (byteValue >= 0) {
                                                result.a = tempResult;
                                                return startIndex;
                                          }

                                          newIndex = startIndex;
                                    }
                              }
                        }
                  }
            }
      }

      /**
       * Float.parseFloat allows surrounding whitespace, so entries such as " 0.0" left by the
       * comma split still parse. Text that is not a number throws NumberFormatException. NaN fails
       * both comparisons and is rejected with the range message.
       */
      public static float parseControlPoint(int i, String[] strArr) {
            float value = Float.parseFloat(strArr[i]);
            if (value >= 0.0f && value <= 1.0f) {
                  return value;
            } else {
                  throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
            }
      }

      public static void failParseGroup(byte[] buffer, int index, com.google.android.gms.internal.play_billing.i_2 registers, k_2 result) {
            throw new ClassCastException();
      }

      /**
       * These are the only instance members. None of the static helpers here calls them, so their
       * meaning comes from subclasses.
       */
      public abstract void onStatusChanged(int code);

      public abstract void applyTypeface(Typeface typeface, boolean immediate);

      // The names other callers use: roundToInt = roundFloatToInt; lateThemeResId = inflateView
      // with a dialog builder (the dialog's view from its fragment's factory).
      public static int roundToInt(float f) {
            return roundFloatToInt(f);
      }

      public static View lateThemeResId(final FragmentViewFactory fragmentViewFactory, final Fragment fragment, dialog.DialogBuilder builder) {
            return inflateView(fragmentViewFactory, fragment, builder);
      }

      // createLazy = lazyUnsafe (FeedEditorDialogFragment's owner lazy).
      public static Lazy createLazy(final Function0 initializer) {
            return lazyUnsafe(initializer);
      }
}
