/*
 * Keeps a Realm table of Episode records in step with the packages PackageManager reports as
 * installed. syncInstalledPackages matches installed packages against stored records by package
 * name. It refreshes changed or removed records with copyPackageRecord, creates records for new
 * packages with createPackageRecord, and hands the old colour themes, refreshed records and new
 * records to one RealmTransactionTask. Both builders end in fillPackageInfo, which reads label,
 * flags, version and update time, then loads the app icon through Glide to derive an icon URI, a
 * bitmap hash and light and dark colour themes. Its image loads throw IllegalThreadStateException
 * when the record's realm fails the transaction check, and syncInstalledPackages builds its lists
 * before handing them off. A preference holds the refresh version that decides between a full and
 * an incremental sync.
 */
package app.coroutine;

import io.realm.BaseRealm;
import app.compat.AppUtilsKt;
import app.compat.ImageLoadingKt;
import app.compat.TextUtilsKt;
import app.episodes.ColorTheme;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.SyncState;
import app.feed.jobs.RealmTransactionTask;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.helpers2.RealmFinalizer;
import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;
import app.notify.util.NotificationUtils;
import app.realm.DispatcherHolder;
import app.realm.RealmFlowHolder;

import app.resources.StringResources;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import java.util.Iterator;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;
import java.util.Iterator;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import entry.LogTag;

import app.logging.Logger2;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class InstalledPackageRepository implements RealmFinalizer {

    /**
     * These packages count as downloaded in fillPackageInfo even when they have no launch intent
     * and their lowest flag bit is set.
     */
    public static final String[] SYSTEM_PACKAGES = new String[]{"android", "com.android.systemui", "com.google.android.gms"};

    /**
     * Each option set is built on first use by the matching SkipMemoryOptions lambda. ICON_OPTIONS
     * comes from NONE, which caches to disk with DiskCacheStrategy.ALL. BADGE_OPTIONS comes from
     * FIRST, a CachePolicy(1) that never decodes cached data. PLAIN_OPTIONS comes from ALL, a
     * CachePolicy(0) that does. All three skip the memory cache.
     */
    public static final kotlin.Lazy ICON_OPTIONS = AppUtils.synchronizedLazy(SkipMemoryOptions.NONE);
    public static final kotlin.Lazy BADGE_OPTIONS = AppUtils.synchronizedLazy(SkipMemoryOptions.FIRST);
    public static final kotlin.Lazy PLAIN_OPTIONS = AppUtils.synchronizedLazy(SkipMemoryOptions.ALL);

    public final NapApp context;
    /**
     * Built in the constructor as the process scope combined with the IO dispatcher.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final NapScheduler realmAppBridge;
    public final RealmManager realmHandler;
    public final SharedPreferences preferences;
    public final PackageManager packageManager;

    public InstalledPackageRepository(
            NapApp context,
            DispatcherHolder dispatchers,
            RealmFlowHolder processScope,
            RealmManager realmHandler,
            NapScheduler realmAppBridge,
            SharedPreferences sharedPreferences,
            PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(processScope, "processScope");
        Intrinsics.checkNotNullParameter(realmHandler, "realmHandler");
        Intrinsics.checkNotNullParameter(realmAppBridge, "realmAppBridge");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.context = context;
        this.realmHandler = realmHandler;
        this.realmAppBridge = realmAppBridge;
        this.preferences = sharedPreferences;
        this.packageManager = packageManager;
        this.scope = kotlinx.coroutines.CoroutineScopeKt.plus(processScope, dispatchers.ioDispatcher);
    }

    /**
     * This and the other overrides, except getScheduler and finish, forward to StringResources
     * helpers and pass this repository along.
     */
    @Override
    public final void cancelFeedLoad(long millis) {
        StringResources.cancelFeedLoad(this, millis);
    }

    @Override
    public final void startUpdater(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        StringResources.startUpdater(this, packageName);
    }

    /**
     * Inserts or replaces the record whose packageName equals packageRecord.getTitle(). With a
     * match, packageRecord takes the stored key and is written over it through copyToRealmSafe, so
     * an existing package is overwritten rather than duplicated. Without a match, insertWithAutoId
     * stores it under a new key.
     */
    public final void upsertPackage(Realm $receiver, Episode packageRecord) {
        String title;
        Episode record;

        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        title = packageRecord.getTitle();
        Intrinsics.checkNotNullParameter(title, "packageName");
        RealmQuery query = $receiver.q(Episode.class);
        BaseRealm realm = query.b;
        realm.b();
        RealmAny value = RealmAny.d(title);
        realm.b();
        OsKeyPathMapping keyPathMapping = realm.g().e;
        query.c.c(keyPathMapping, "packageName", value);
        record = (Episode) query.l();
        if (record == null) {
            AppHelpers.insertWithAutoId(this, $receiver, packageRecord);
            return;
        }

        packageRecord.setKey(record.getKey());
        AppHelpers.copyToRealmSafe(this, $receiver, packageRecord);
    }

    @Override
    public final void scheduleAlarm(long currentTime, long delayMillis) {
        StringResources.scheduleAlarm(this, currentTime, delayMillis);
    }

    /**
     * Builds a fresh record for a package that has no stored record yet. name and nameBasic start
     * as the package name, and fillPackageInfo replaces them with the label when applicationInfo
     * is present. packageNameValue comes from charSum of the name.
     */
    public final Episode createPackageRecord(String packageName, PackageInfo packageInfo) {
        Episode packageRecord = new Episode();
        packageRecord.packageName = packageName;
        packageRecord.packageNameValue = TextUtilsKt.charSum(packageName);
        packageRecord.name = packageName;
        packageRecord.nameBasic = packageName;
        fillPackageInfo(packageRecord, packageInfo);

        return packageRecord;
    }

    /**
     * Makes an unmanaged copy of a stored record, then refreshes it from packageInfo, which is
     * null for a package no longer installed. The getter names differ from the fields they fill:
     * getTitle gives packageName, getDescription gives name, getAuthor gives nameBasic, isPlayed
     * gives installed and isStarred gives ignored.
     */
    public final Episode copyPackageRecord(Episode $receiver, PackageInfo packageInfo) {
        Episode record = new Episode();

        record.id = $receiver.getKey();

        String packageName = $receiver.getTitle();
        Intrinsics.checkNotNullParameter(packageName, "<set-?>");
        record.packageName = packageName;

        record.packageNameValue = $receiver.getIndex();

        String description = $receiver.getDescription();
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        record.name = description;

        String author = $receiver.getAuthor();
        Intrinsics.checkNotNullParameter(author, "<set-?>");
        record.nameBasic = author;

        record.installed = $receiver.isPlayed();
        record.downloaded = $receiver.isDownloaded();
        record.ignored = $receiver.isStarred();
        record.duration = $receiver.getDuration();
        record.publishedTime = $receiver.getPublishedTime();
        record.summary = $receiver.getSummary();
        record.guid = $receiver.getGuid();

        androidx.palette.graphics.Palette.Swatch lightColor = ColorTheme.lightColor;
        ColorTheme themeLower = $receiver.getLowerRank();
        ColorTheme copy = null;

        // Colour themes are rebuilt field by field rather than referenced. The copy therefore
        // holds no link to the stored ColorTheme objects that syncInstalledPackages gathers into
        // oldThemes, and a null theme stays null.
        ColorTheme lowerCopy;
        if (themeLower == null) {
            lowerCopy = null;
        } else {
            lowerCopy = new ColorTheme();
            lowerCopy.color = themeLower.getColor();
            lowerCopy.text = themeLower.getText();
            lowerCopy.stroke = themeLower.getStroke();
        }

        record.lowerRank = lowerCopy;

        ColorTheme themeUpper = $receiver.getUpperRank();

        if (themeUpper != null) {
            copy = new ColorTheme();
            copy.color = themeUpper.getColor();
            copy.text = themeUpper.getText();
            copy.stroke = themeUpper.getStroke();
        }

        record.upperRank = copy;

        fillPackageInfo(record, packageInfo);

        return record;
    }

    /**
     * Fills installation state, label, version, icon and colours from packageInfo. A null
     * packageInfo or applicationInfo is handled as an uninstalled package. Otherwise the label,
     * flag, version, icon and colour fields are all overwritten.
     */
    public final void fillPackageInfo(Episode packageRecord, PackageInfo packageInfo) {
        String badgeUri = null;
        ApplicationInfo applicationInfo;
        if (packageInfo != null) {
            applicationInfo = packageInfo.applicationInfo;
        } else {
            applicationInfo = null;
        }

        NapApp context = this.context;

        if (applicationInfo == null) {
            // Package uninstalled.
            packageRecord.installed = false;
            // Only a record that already has both an image URI in summary and its hash in guid is
            // revisited. That URI is then reloaded with PLAIN_OPTIONS, tagged by the hash.
            String saveBadge = packageRecord.summary;
            String badgeHash = packageRecord.guid;

            if (saveBadge != null && badgeHash != null) {
                BaseRealm realm = packageRecord.w();
                if (realm != null && realm.j()) {
                    throw new IllegalThreadStateException("Should not be in transaction #2.");
                }

                try {
                    RequestManager requestManager = Glide.with(context);
                    Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");

                    ImageLoadingKt.load(requestManager, saveBadge, ImageLoadingKt.withSignature((com.bumptech.glide.request.RequestOptions) PLAIN_OPTIONS.getValue(), badgeHash));
                    badgeUri = saveBadge;
                } catch (Exception e) {
                    badgeHash = null;
                }

                packageRecord.summary = badgeUri;
                packageRecord.guid = badgeHash;
            }
        } else {
            PackageManager packageManager = this.packageManager;

            String name = applicationInfo.loadLabel(packageManager).toString();
            Intrinsics.checkNotNullParameter(name, "name");
            packageRecord.name = name;
            packageRecord.nameBasic = TextUtilsKt.normalizeSearchKey(name);

            int appFlags = applicationInfo.flags;
            // This is the same flag bit that syncInstalledPackages uses to let packages into its
            // map.
            packageRecord.installed = (appFlags & 0x800000) == 8388608;
            String packageName = applicationInfo.packageName;
            // downloaded is false only when the lowest flag bit is set, there is no launch intent
            // and the package is not in SYSTEM_PACKAGES. For example, flags 1 with no launch
            // intent gives false for any package outside that list.
            packageRecord.downloaded = (appFlags & 1) == 0 || packageManager.getLaunchIntentForPackage(packageName) != null || kotlin.collections.ArraysKt.contains(SYSTEM_PACKAGES, packageName);

            Intrinsics.checkNotNullParameter(packageInfo, "<this>");
            // duration holds the long version code on API 28 and above, and the widened int
            // versionCode below that. syncInstalledPackages compares it with the same value to
            // spot updates.
            packageRecord.duration = 28 <= Build.VERSION.SDK_INT ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
            packageRecord.publishedTime = packageInfo.lastUpdateTime;

            // Save icon.
            Uri iconBadgeUri;
            String iconHash;
            Bitmap iconBadge;

            // With icon id 0 the load is skipped, and the URI, hash and badge stay null.
            if (applicationInfo.icon != 0) {
                BaseRealm realm = packageRecord.w();
                if (realm != null && realm.j()) {
                    throw new IllegalThreadStateException("Should not be in transaction #1.");
                }

                try {
                    String packageName2 = packageRecord.packageName;
                    Intrinsics.checkNotNullParameter(packageName2, "packageName");
                    // The icon is addressed by an application-uri URI whose scheme-specific part
                    // is the package name. This string is what summary stores.
                    iconBadgeUri = Uri.fromParts("application-uri", packageName2, null);
                    Intrinsics.checkNotNullExpressionValue(iconBadgeUri, "fromParts(...)");

                    RequestManager requestManager = Glide.with(context);
                    Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                    // The first load uses ICON_OPTIONS, and its bitmap only feeds
                    // computeBitmapHash. The second load of the same URI uses BADGE_OPTIONS tagged
                    // with that hash, and its bitmap is the one used for colours.
                    Bitmap iconBitmap = ImageLoadingKt.loadBitmap(requestManager, iconBadgeUri, (com.bumptech.glide.request.RequestOptions) ICON_OPTIONS.getValue());

                    if (iconBitmap != null) {
                        iconHash = AppUtilsKt.computeBitmapHash(iconBitmap);
                        RequestManager requestManager2 = Glide.with(context);
                        Intrinsics.checkNotNullExpressionValue(requestManager2, "with(...)");
                        iconBadge = ImageLoadingKt.loadBitmap(requestManager2, iconBadgeUri, ImageLoadingKt.withSignature((com.bumptech.glide.request.RequestOptions) BADGE_OPTIONS.getValue(), iconHash));
                    } else {
                        // A null first bitmap drops the URI too, so summary and guid both end up
                        // null for this package.
                        iconBadgeUri = null;
                        iconHash = null;
                        iconBadge = null;
                    }
                } catch (Exception e) {
                    // Any failure while loading is logged and then handled like a missing icon.
                    LogTag tag = NapApp.entryPoint;
                    Logger2.log(5, e, null, 4);
                    iconBadgeUri = null;
                    iconHash = null;
                    iconBadge = null;
                }
            } else {
                iconBadgeUri = null;
                iconHash = null;
                iconBadge = null;
            }

            // Light and dark colours come from the dominant swatch of the badge bitmap. When there
            // is no badge or no swatch, a Swatch of the accent colour from NotificationUtils, with
            // population 0, is used instead.
            androidx.palette.graphics.Palette.Swatch lightColor;
            // io.leao.nap always gets the fixed ColorTheme light and dark colours.
            if (Intrinsics.areEqual(packageRecord.packageName, "io.leao.nap")) {
                lightColor = ColorTheme.lightColor;
            } else if (iconBadge == null || (lightColor = NapHelpers.findDominantSwatch(iconBadge, true)) == null) {
                lightColor = new androidx.palette.graphics.Palette.Swatch(NotificationUtils.getAccentColorRes(packageRecord, context, true), 0);
            }

            androidx.palette.graphics.Palette.Swatch darkColor;
            if (Intrinsics.areEqual(packageRecord.packageName, "io.leao.nap")) {
                darkColor = ColorTheme.darkColor;
            } else if (iconBadge == null || (darkColor = NapHelpers.findDominantSwatch(iconBadge, false)) == null) {
                darkColor = new androidx.palette.graphics.Palette.Swatch(NotificationUtils.getAccentColorRes(packageRecord, context, false), 0);
            }

            // badgeUri is never set in this branch, so without an icon URI summary becomes null;
            // guid follows iconHash.
            packageRecord.summary = iconBadgeUri != null ? iconBadgeUri.toString() : badgeUri;
            packageRecord.guid = iconHash;

            androidx.palette.graphics.Palette.Swatch defaultIcon = ColorTheme.lightColor;

            // lowerRank holds the light theme and upperRank holds the dark one.
            packageRecord.lowerRank = StringResources.toColorTheme(lightColor);
            packageRecord.upperRank = StringResources.toColorTheme(darkColor);
        }
    }

    /**
     * Reconciles stored records with installed packages. Example: a stored record at version 12
     * whose package now reports 13 is copied and refreshed. An installed package with no record
     * becomes a new record. A record whose package is gone is refreshed as uninstalled only while
     * it is still marked installed.
     */
    public final void syncInstalledPackages(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");

        ArrayList oldThemes = new ArrayList<>();
        ArrayList updatedPackages = new ArrayList<>();
        ArrayList newPackages = new ArrayList<>();
        HashMap packageMap = new HashMap<>();

        List<PackageInfo> packageList = this.packageManager.getInstalledPackages(0);
        Intrinsics.checkNotNullExpressionValue(packageList, "getInstalledPackages(...)");

        // Only packages with the installed flag bit set enter packageMap, keyed by package name; a
        // repeated name keeps the last PackageInfo.
        for (PackageInfo packageInfo : packageList) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (Intrinsics.areEqual(applicationInfo != null ? Boolean.valueOf((applicationInfo.flags & 0x800000) == 8388608) : null,
                    Boolean.TRUE)) {
                String packageName = packageInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                packageMap.put(packageName, packageInfo);
            }
        }

        SharedPreferences prefs = this.preferences;
        Intrinsics.checkNotNullParameter(prefs, "$receiver");

        // Every record is refreshed until the stored version reaches 6.
        boolean needsFullRefresh;
        // The default is -1 when nothing is stored, so a first run refreshes everything.
        if (prefs.getInt("3_key", -1) != 6) {
            needsFullRefresh = true;
        } else {
            needsFullRefresh = false;
        }

        RealmResults items = realm.q(Episode.class).j();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Episode next = (Episode) iterator.next();
            // Removing rather than reading leaves packageMap holding only installed packages that
            // have no record, and those become new records below. A second record with the same
            // title gets null and is handled as uninstalled.
            PackageInfo packageInfo = (PackageInfo) packageMap.remove(next.getTitle());

            if (!needsFullRefresh) {
                boolean needsUpdate;
                if (packageInfo == null) {
                    // A missing package needs an update only while the record still reads as
                    // installed through isPlayed, so it is marked uninstalled once.
                    needsUpdate = next.isPlayed();
                } else {
                    Long duration = next.getDuration();

                    long versionCode;
                    if (28 <= Build.VERSION.SDK_INT) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }

                    // A null stored version, a different version or a different update time
                    // triggers a refresh.
                    needsUpdate = duration == null || duration.longValue() != versionCode || next.getPublishedTime() != packageInfo.lastUpdateTime;
                }

                if (!needsUpdate) continue;
            }

            // packageInfo may be null here, in which case fillPackageInfo marks the copy
            // uninstalled. The stored record's themes are queued in oldThemes alongside the copy.
            updatedPackages.add(copyPackageRecord(next, packageInfo));

            ColorTheme themeLower = next.getLowerRank();
            if (themeLower != null) {
                oldThemes.add(themeLower);
            }

            ColorTheme themeUpper = next.getUpperRank();
            if (themeUpper != null) {
                oldThemes.add(themeUpper);
            }
        }

        for (PackageInfo packageInfo : (Collection<PackageInfo>) packageMap.values()) {
            String name = packageInfo.packageName;
            Intrinsics.checkNotNullExpressionValue(name, "packageName");
            newPackages.add(createPackageRecord(name, packageInfo));
        }

        // The transaction runs only when at least one list is non-empty, so a run with nothing
        // changed writes nothing.
        if (!oldThemes.isEmpty() || !updatedPackages.isEmpty() || !newPackages.isEmpty()) {
            realm.n(new RealmTransactionTask(oldThemes, updatedPackages, this, newPackages, 2));
        }

        // This is written after the transaction call, so if that call throws, the version stays
        // unchanged and the next run refreshes fully again.
        if (needsFullRefresh) {
            AppUtilsKt.putIntPref(prefs, "3_key", 6);
        }
    }

    @Override
    public final NapScheduler getScheduler() {
        return realmAppBridge;
    }

    @Override
    public final void cancelAlarm(long itemId) {
        StringResources.cancelAlarm(this, itemId);
    }

    @Override
    public final void launchSession(long pageId) {
        StringResources.launchSession(this, pageId);
    }

    @Override
    public final boolean isEnabled() {
        return StringResources.isEnabled(this);
    }

    @Override
    public final void showSessionNotification(ItemList sessionId, boolean force) {
        StringResources.showSessionNotification(this, sessionId, force);
    }

    @Override
    public final void finish(Realm $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Requires an existing SyncState record, since checkNotNull throws when the query yields
        // none. syncTime then grows by one on each call.
        RealmModel query = $receiver.q(SyncState.class).l();
        Intrinsics.checkNotNull(query);

        SyncState state = (SyncState) query;
        long time = state.getSyncTime();
        state.setSyncTime(time + 1L);
    }
}
