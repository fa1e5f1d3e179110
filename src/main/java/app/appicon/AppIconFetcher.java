/*
 * Glide data fetcher that turns an installed package's icon into a PNG byte stream. loadData asks
 * the PackageManager for the icon, converts it to a Bitmap, compresses it into memory and hands
 * Glide an InputStream over those bytes, all before it returns. When the package is not installed
 * and checkForUpdates is false, it first starts the updater service for that package, limited per
 * package through the process-wide lastCheckTimes map, and then reports the load as failed.
 */
package app.appicon;

import app.compat.AppUtilsKt;
import app.shortcuts.ShortcutHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.napplicationupdater.NapplicationUpdaterForegroundIntentService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class AppIconFetcher implements DataFetcher {

    /**
     * Shared by all fetchers: maps a package name to the SystemClock.elapsedRealtime value at
     * which the updater was last started for it.
     */
    public static final ConcurrentHashMap lastCheckTimes;
    public final NapApp context;
    public final PackageManager packageManager;
    public final String packageName;
    /**
     * Taken from the loader's updater option; when true, a missing package only fails the load and
     * never starts the updater.
     */
    public final boolean checkForUpdates;

    static {
        lastCheckTimes = new ConcurrentHashMap();
    }

    public AppIconFetcher(final NapApp context, final PackageManager packageManager, final String packageName, final boolean checkForUpdates) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.context = context;
        this.packageManager = packageManager;
        this.packageName = packageName;
        this.checkForUpdates = checkForUpdates;
    }

    /**
     * Nothing is held open, since the delivered stream reads an in-memory byte array.
     */
    @Override
    public void cleanup() {
        // no-op
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * loadData delivers its result before returning, so no work is left running to interrupt.
     */
    @Override
    public void cancel() {
        // no-op
    }

    @Override
    public void loadData(final Priority priority, final DataFetcher.DataCallback callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        final String name = this.packageName;
        try {
            final Drawable drawable = packageManager.getApplicationIcon(name);
            Intrinsics.checkNotNullExpressionValue(drawable, "getApplicationIcon(...)");
            final Bitmap bitmap = AppUtilsKt.drawableToBitmap(drawable);

            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored and the full image is written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);

            callback.onDataReady(inputStream);
        }
        catch (final PackageManager.NameNotFoundException exception) {
            if (!checkForUpdates) {
                final long now = SystemClock.elapsedRealtime();
                // The updater service is started at most once a minute per package
                final long minIntervalMillis = 60000L;

                final ConcurrentHashMap concurrentHashMap = lastCheckTimes;

                Number lastCheck = (Long) concurrentHashMap.get(name);
                if (lastCheck == null)
                    lastCheck = Long.valueOf(0);
                // Example: a last start at 30000 ms and now at 95000 ms gives 65000 > 60000, so
                // the service starts and 95000 is stored; at now 80000 the gap is 50000 and
                // nothing starts. A package never seen counts as 0, so it can start only once the
                // clock is more than 60000 ms past boot.
                if (minIntervalMillis < now - lastCheck.longValue()) {
                    // The time is stored before the service is started, so a startService call
                    // that throws still blocks retries for the next minute.
                    concurrentHashMap.put(name, Long.valueOf(now));

                    final NapApp app = this.context;
                    final int stable = NapplicationUpdaterForegroundIntentService.$stable;
                    final Intent updaterIntent = ShortcutHelper.createUpdaterIntent(app, name);

                    app.startService(updaterIntent);
                }
            }

            // Reached for every missing package, whether or not the updater was started.
            callback.onLoadFailed(exception);
        }
    }
}
