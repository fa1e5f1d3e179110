// Stand-in for Glide's QMediaStoreUriLoader.QMediaStoreUriFetcher (private there), which
// app.loader.MediaStoreUriLoader (that loader's copy) builds for a media-store Uri. It picks a
// delegate fetcher when loading starts: with legacy external storage it resolves the entry's file
// path and asks the file loader, otherwise it asks the Uri loader (with the original, unredacted
// Uri when ACCESS_MEDIA_LOCATION is granted).
package app.loader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaStoreFetcher implements DataFetcher {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    private volatile boolean cancelled;
    private volatile DataFetcher delegate;

    public MediaStoreFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri,
            int width, int height, Options options, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        DataFetcher fetcher;
        try {
            ModelLoader.LoadData loadData = pickLoadData();
            fetcher = loadData == null ? null : loadData.fetcher;
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
            return;
        }
        if (fetcher == null) {
            callback.onLoadFailed(new IllegalArgumentException("No fetcher could be built for " + uri));
            return;
        }
        delegate = fetcher;
        if (cancelled) {
            fetcher.cancel();
        } else {
            fetcher.loadData(priority, callback);
        }
    }

    @SuppressLint("NewApi")
    private ModelLoader.LoadData pickLoadData() throws FileNotFoundException {
        if (Environment.isExternalStorageLegacy()) {
            return fileLoader.buildLoadData(filePathOf(uri), width, height, options);
        }
        Uri target = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
                == PackageManager.PERMISSION_GRANTED ? MediaStore.setRequireOriginal(uri) : uri;
        return uriLoader.buildLoadData(target, width, height, options);
    }

    private File filePathOf(Uri mediaUri) throws FileNotFoundException {
        try (Cursor cursor = context.getContentResolver().query(
                mediaUri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No media store entry for " + mediaUri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            if (TextUtils.isEmpty(path)) {
                throw new FileNotFoundException("Media store entry has no file path: " + mediaUri);
            }
            return new File(path);
        }
    }

    @Override
    public void cleanup() {
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return dataClass;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
