/*
 * Routes several unrelated callbacks through one class, using an integer kind and one payload
 * object, data0. Each interface method casts data0 to the type it needs: a preference click,
 * maintenance and queries on the event store in get, per-object migration in c, an HTTP upload in
 * sendRequest, a permission result, an IME content commit, a purchase update and a Realm
 * transaction. Within get, c and execute, kind chooses the branch. Nothing checks that kind and
 * data0 belong together, so the creator must pair them correctly or the cast throws
 * ClassCastException at callback time.
 */
package app.data;

import app.tasks.DelayedAction;

import actions.StoreFunction;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;

import app.db.migrations.PackedDateMapper;

import callbacks.StoreCallback;

import com.google.android.gms.internal.play_billing.k_2;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.preference.PreferenceManager;

import com.google.android.datatransport.runtime.util.PriorityMapping;


import io.leao.nap.preference.NapplicationIconListPreference;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import prefs.OnPreferenceClickListener;

import kotlin.jvm.internal.Ref.ObjectRef;

import store.SqliteEventStore;

import sync.GuardedSection;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import com.google.android.datatransport.runtime.TransportContext;

import util.ResultSupplier;


import app.factory.LoadTabJob;
import app.factory.UploadJob;
import app.layout.ViewDelegate;
import app.billing.BillingManager;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import app.episodes.Schedule;
import app.episodes.Podcast;
import app.storage.Identifiable;
import app.storage.RealmChildUtils;
import app.helpers.AppHelpers;
import app.ui.base.NotificationPermissionActivity;
import com.google.firebase.encoders.EncodingException;
import com.android.billingclient.api.BillingResult;
import json.EncoderConfig;
import json.JsonObjectWriter;
import net.melvinor.Resource;
import net.melvinor.ResourceClient;
import ui.sidesheet.SideSheetHelper;

/**
 * All implemented interfaces read the same two final fields: the interface method that is called
 * decides how data0 is cast, and kind further splits get, c and execute.
 */
public final class ActionWrapper implements com.android.billingclient.api.PurchasesUpdatedListener, Realm.Transaction, ActivityResultCallback, RealmObjectSchema.Function, ResultSupplier, GuardedSection, OnPreferenceClickListener {
    
    /**
     * Stores the selector and payload as given, with no validation, so a mismatched pair only
     * fails later when a callback casts data0.
     */
    public ActionWrapper(int kind, Object data0) {
        this.kind = kind;
        this.data0 = data0;
    }
	
	/**
	 * Fixes kind at 3, which execute handles in its default branch, where data0 must be the
	 * ObjectRef that receives the stored Schedule.
	 */
	public ActionWrapper(ObjectRef wrapper, NapSchedulerForegroundMessageService service, Intent intent) 
	{
		this.kind = 3;
		this.data0 = wrapper;
	}
    
    /**
     * Payload whose runtime type must match the callback used: a SqliteEventStore for get kinds 9
     * and 10, an UploadJob for 11, a LoadTabJob for any other kind in get.
     */
    public final Object data0;
    /**
     * Branch selector read only by get (9, 10, 11, else), c (5, else) and execute (0, else); the
     * other callbacks ignore it.
     */
    public final int kind;

    @Override
    public void onPreferenceClick(Preference preference) {
        // Hands the click to the preference manager's dialog listener so the icon list preference
        // can show its dialog.
        NapplicationIconListPreference napplicationIconListPreference = (NapplicationIconListPreference)this.data0;
        
        PreferenceManager.OnDisplayPreferenceDialogListener homeStateCollector = napplicationIconListPreference.getPreferenceManager().getOnDisplayPreferenceDialogListener();
        
        // If no dialog listener is registered, the click is silently ignored.
        if (homeStateCollector != null) {
            homeStateCollector.onDisplayPreferenceDialog((Preference)napplicationIconListPreference);
        }
    }

    @Override
    public Object get() {
        Object data = this.data0;

        switch (this.kind) {
            case 10:
                SqliteEventStore eventStore = (SqliteEventStore)data;
                // The cutoff is now minus maxAge, for example clock 1,000,000 ms and maxAge
                // 600,000 ms gives 400,000; it goes with the store to StoreFunction mode 1, run in
                // one store transaction.
                long diff = eventStore.clock.getTime() - eventStore.config.maxAge;

                Integer callResult = (Integer) eventStore.runInTransaction(new StoreFunction(1, diff, eventStore));
                callResult.intValue();
                
                // The Integer from the transaction is returned unchanged.
                return callResult;
            case 11:
                // Deletes every dropped-event row and records the current clock time as the last
                // metrics upload, both inside one transaction so neither change lands alone.
                SqliteEventStore uploadStore = (SqliteEventStore)((UploadJob)data).store;

                SQLiteDatabase sqDb = uploadStore.getDatabase();
                sqDb.beginTransaction();

                try {
                    sqDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The long timestamp is concatenated straight into the SQL, so no bind
                    // arguments are used.
                    sqDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.getTime()).execute();

                    sqDb.setTransactionSuccessful();
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls back, so an exception
                    // from either statement leaves both tables as they were.
                    sqDb.endTransaction();
                }

                return null;
            case 9:
                // Reads every dropped-event row in one transaction and lets StoreCallback mode 6,
                // given the store, an empty map and a fresh ClientMetrics builder, turn the cursor
                // into the returned snapshot.
                SqliteEventStore metricsStore = (SqliteEventStore)data;

                metricsStore.getClass();


                ClientMetrics.Builder delayedAction = ClientMetrics.newBuilder();

                HashMap hashMap = new HashMap();

                SQLiteDatabase sqDb1 = metricsStore.getDatabase();
                sqDb1.beginTransaction();

                try {
                    String x = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";

                    Cursor cude = sqDb1.rawQuery(x, new String[0]);
                    ClientMetrics snapshot = (ClientMetrics) SqliteEventStore.readCursor(cude, new StoreCallback(metricsStore, hashMap, delayedAction, 6));

                    sqDb1.setTransactionSuccessful();

                    // The finally still runs after this return, so the transaction is ended as
                    // successful before the snapshot leaves the method.
                    return snapshot;
                } finally {
                    sqDb1.endTransaction();
                }
            default:
                // Any other kind treats data0 as a LoadTabJob: it collects the transport contexts
                // that have stored events, then schedules each of them.
                LoadTabJob loadTabJob = (LoadTabJob)data;

                SQLiteDatabase sqLiteDatabase = ((SqliteEventStore)loadTabJob.store).getDatabase();
                sqLiteDatabase.beginTransaction();

                ArrayList arrayList = null;

                try {
                    // The join with events plus distinct returns each context once, however many
                    // events point at it; contexts without events are excluded.
                    String select1 = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                    String[] selectionArgs1 = new String[0];
                    Cursor recurr = sqLiteDatabase.rawQuery(select1, selectionArgs1);

                    try {
                        arrayList = new ArrayList();

                        while (recurr.moveToNext()) {

                            TransportContext.Builder builder = TransportContext.builder();

                            builder.setBackendName(recurr.getString(1));
                            // Column 2 holds the priority as an int and is mapped back to the enum
                            // with PriorityMapping.valueOf.
                            builder.setPriority(PriorityMapping.valueOf(recurr.getInt(2)));
                            String string = recurr.getString(3);

                            // Extras are kept as Base64 text; a null column stays null instead of
                            // being decoded.
                            builder.setExtras(string == null ? null : Base64.decode(string, 0));

                            arrayList.add(builder.build());
                        }
                    } finally {
                        // The cursor is closed in its own finally, before the transaction ends,
                        // even when reading a row throws.
                        recurr.close();
                    }

                    sqLiteDatabase.setTransactionSuccessful();

                } finally {
                    sqLiteDatabase.endTransaction();
                }

                // Scheduling runs only after the transaction has ended, so the scheduler is never
                // called with the transaction open; if the query throws, the exception propagates
                // and nothing is scheduled.
                Iterator iterator = arrayList.iterator();

                while (iterator.hasNext()) {
                    TransportContext transportContext = (TransportContext)iterator.next();
                    loadTabJob.scheduler.schedule(transportContext, 1, false);
                }

                return null;
        }
    }

    @Override
    public void c(DynamicRealmObject realmObject) {
        int thk;

        switch (this.kind) {
            default:
                // The value obtained for lastSbnaPostTime is treated as epoch milliseconds,
                // converted to a date, packed by AppHelpers.toYearMonthDay and passed with the
                // field name lastSbnaYearMonthDay.
                long lastSbnaTime = realmObject.G("lastSbnaPostTime");

                // The system default zone decides the calendar day, so a time just after midnight
                // UTC can map to the previous day in a zone behind UTC.
                LocalDate localDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastSbnaTime), ZoneId.systemDefault()).toLocalDate();

                thk = AppHelpers.toYearMonthDay(localDate);

                realmObject.O(thk, "lastSbnaYearMonthDay");

                return;
            case 5:
                long convertedPostTime = realmObject.G("postTime");

                PackedDateMapper packedDateMapper = (PackedDateMapper)this.data0;

                // A zero postTime is stored as 0 instead of being converted, since epoch 0 would
                // otherwise turn into a real 1970 date.
                if (convertedPostTime == 0L) {
                    realmObject.O(0, "postTimeYearMonthDay");
                } else {
                    LocalDate postDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(convertedPostTime), ZoneId.systemDefault()).toLocalDate();

                    // Kind 5 packs the date with the PackedDateMapper from data0 rather than
                    // AppHelpers; its result is a Number narrowed to int.
                    thk = ((Number) packedDateMapper.invoke(postDate)).intValue();

                    realmObject.O(thk, "postTimeYearMonthDay");
                }

                return;
        }
    }

    /**
     * Posts the gzipped JSON batch to request.url and returns a k_2 built from a status code, a
     * redirect URL or null, and a wait in milliseconds.
     */
    public k_2 sendRequest(Object object) throws IOException {
        ResourceClient client = (ResourceClient)this.data0;
        Resource request = (Resource)object;
        URL url = request.url;

        String message;

        String tag = SideSheetHelper.buildLogTag("CctTransportBackend");

        // Level 4 is Log.INFO, so the URL is formatted only when info logging is enabled for the
        // tag.
        if (Log.isLoggable(tag, 4)) {
            String validateCredentialsCallResults1 = String.format("Making request to: %s", new Object[] { url});
            Log.i(tag, validateCredentialsCallResults1);
        }

        HttpURLConnection urlConnection = (HttpURLConnection) request.url.openConnection();

        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // client.
        urlConnection.setConnectTimeout(30_000);
        urlConnection.setReadTimeout(client.readTimeout);
        urlConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are returned to the caller
        // with the Location URL instead.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");

        String messageHead = request.name;

        // The API key header is sent only when the request has a non-null name.
        if (messageHead != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", messageHead);
        }

        // Write the gzipped JSON body, closing both streams like try-with-resources would
        try {
            OutputStream outputStream = urlConnection.getOutputStream();

            try {
                // The gzip stream wraps the connection stream and must be closed first, so its
                // trailer is written before the connection stream closes.
                OutputStream os = new GZIPOutputStream(outputStream);
                try {
                    ViewDelegate config = client.encoder;
                    BatchedLogRequest requestJsonObj = request.payload;
                    OutputStreamWriter streamWriter = new OutputStreamWriter(os);
                    BufferedWriter bufferedWriter = new BufferedWriter(streamWriter);

                    // The encoder configuration is taken from client.encoder.wrapped and supplies
                    // the object, value and fallback encoders and the null-value flag.
                    EncoderConfig encoderConfig = (EncoderConfig) config.wrapped;

                    JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                    jsonObjectWriter.encodeObject(requestJsonObj);
                    jsonObjectWriter.finish();

                    // Flushing pushes the buffered JSON into the gzip stream before os.close
                    // finishes the compression.
                    jsonObjectWriter.jsonWriter.flush();
                } catch (Throwable e) {
                    try {
                        os.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }

                os.close();
            } catch (Throwable e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }

            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e1) {
            // Failures to connect or resolve the host are reported as status 500 with no URL and
            // zero wait.
            message = "Couldn't open connection, returning with 500";

            messageHead = "CctTransportBackend";
            SideSheetHelper.logError(messageHead, message, e1);

            return new k_2(500, null, 0L);
        } catch (EncodingException | IOException e1) {
            // Encoding errors and any other IOException while writing become 400; the connect and
            // unknown-host cases are caught first because they are also IOExceptions.
            message = "Couldn't encode request, returning with 400";

            messageHead = "CctTransportBackend";
            SideSheetHelper.logError(messageHead, message, e1);

            return new k_2(400, null, 0L);
        }

        // Response code
        int responseCode = urlConnection.getResponseCode();
        // The status code is boxed so String.format can take it as an object argument.
        Integer categoryScore = responseCode;

        tag = SideSheetHelper.buildLogTag("CctTransportBackend");

        if (Log.isLoggable(tag, 4)) {
            messageHead = String.format("Status Code: %d", new Object[] {categoryScore});
            Log.i(tag, messageHead);
        }

        tag = "CctTransportBackend";
        message = "Content-Type: %s";
        messageHead = urlConnection.getHeaderField("Content-Type");

        // Logs the response content type and then its encoding for debugging; neither value
        // changes the result.
        SideSheetHelper.logDebug(tag, message, messageHead);

        tag = "CctTransportBackend";
        message = "Content-Encoding: %s";
        messageHead = urlConnection.getHeaderField("Content-Encoding");

        SideSheetHelper.logDebug(tag, message, messageHead);

        // Redirect codes skip the body and go to the Location handling below; any other code
        // except 200 returns with no URL and zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new k_2(responseCode, null, 0L);
            }

            InputStream inputStream = urlConnection.getInputStream();

            k_2 responseResult;

            try {
                InputStream gzipInputStream;

                // The response is decompressed only when Content-Encoding is exactly gzip;
                // otherwise the raw stream is parsed.
                if ("gzip".equals(urlConnection.getHeaderField("Content-Encoding"))) {
                    gzipInputStream = new GZIPInputStream(inputStream);
                } else {
                    gzipInputStream = inputStream;
                }

                try {
                    InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
                    BufferedReader jsonReader = new BufferedReader(inputStreamReader);

                    // Only the next-request wait is taken from the response JSON; if it parses to
                    // 60000, for example, the result is built from 200, null and 60000.
                    long nextRequestWaitMillis = LogResponse.fromJson(jsonReader).getNextRequestWaitMillis();

                    responseResult = new k_2(responseCode, null, nextRequestWaitMillis);
                } catch (Throwable e) {
                    if (gzipInputStream != null)
                        try {

                            gzipInputStream.close();

                        } catch (Throwable e1) {

                            e.addSuppressed(e1);
                        }

                    throw e;
                }

                // The reader chain is closed through its innermost stream, which also closes the
                // connection stream beneath it.
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
            } catch (Throwable e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }

                throw e;
            }

            if (inputStream != null) {
                inputStream.close();
            }

            return responseResult;
        }

        String location = urlConnection.getHeaderField("Location");

        // If the Location header cannot be parsed, the URL constructor throws
        // MalformedURLException, which propagates as an IOException.
        return new k_2(responseCode, new URL(location), 0L);
    }


    @Override
    public void onActivityResult(Object object) {
        // The result Boolean is the new granted state, and the activity is updated only when it
        // differs from the stored flag.
        NotificationPermissionActivity notificationPermissionActivity = (NotificationPermissionActivity)this.data0;
        boolean newHidden = ((Boolean)object).booleanValue();

        if (notificationPermissionActivity.permissionGranted != newHidden) {
            notificationPermissionActivity.permissionGranted = newHidden;
            // The flag is stored even when the banner container is null; only the visibility
            // update is skipped.
            View view = notificationPermissionActivity.getBannerContainer();

            if (view != null) {
                boolean isHidden = notificationPermissionActivity.permissionGranted;

                // Visibility (0 visible, 8 gone)
                int visibility = isHidden ? 8 : 0;

                // Granted hides the banner and denied shows it again.
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Turns IME rich content into a ContentInfoCompat and hands it to the view in data0, returning
     * true only when the view consumes all of it.
     */
    public boolean commitContent(InputContentInfoCompat audioCodecCache, int i, Bundle bundle) {
        // On API 25 and above, when bit 1 of the flags is set, read permission on the content must
        // be requested before use; if that fails, false is returned and nothing is delivered.
        if (android.os.Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                audioCodecCache.requestPermission();
            } catch (Exception permissionError) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", permissionError);
                return false;
            }

            InputContentInfoCompat contentInfo = audioCodecCache;
            InputContentInfo inputContentInfo1 = (InputContentInfo)contentInfo.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's Bundle is copied before the extra is added, so the original is left
                // untouched.
                Bundle copy = new Bundle(bundle);
                bundle = copy;
            }
            // The framework InputContentInfo goes into the extras under the androidx key so
            // receivers can reach it.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo1);
        }

        InputContentInfoCompat inputContent = audioCodecCache;
        InputContentInfoCompat inputContent1 = audioCodecCache;
        ClipData clipData = new ClipData(inputContent1.getDescription(), new ClipData.Item(inputContent1.getContentUri()));

        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD, marking the content as coming
            // from the keyboard.
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder legacyBuilder = new ContentInfoCompat.Builder(clipData, 2);
            builder = legacyBuilder;
            legacyBuilder.setClip(clipData);
            legacyBuilder.setSource(2);
        }

        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);

        ContentInfoCompat inputContentObj = builder.build();

        // performReceiveContent returns the part the view did not consume; null means all of it
        // was accepted.
        if (ViewCompat.performReceiveContent((View)this.data0, inputContentObj) == null) {
            return true;
        }

        return false;
    }

    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager)this.data0;

        // Response code 0 is the billing OK code; error results and null lists are dropped without
        // notifying the manager.
        if (billingResult.getResponseCode() == 0) {
            if (list != null) {
                billingManager.onPurchasesUpdated(list);
            }
        }
    }

    @Override
    public void execute(Realm realm) {
        // Kind 0 updates the Podcast in data0; any other kind creates a Schedule with an empty
        // list and stores it in the realm.
        switch (this.kind) {
            default:
                ObjectRef wrapper = (ObjectRef)this.data0;

                Schedule schedule = new Schedule();
                schedule.schedules = new RealmList();

                Identifiable realmResult;

                // A new id is allocated only when getId returns -1; otherwise the Schedule is
                // stored with the id it already has.
                if (schedule.getId() == -1L) {
                    realmResult = null;

                    // Allocate the next free id, retrying after a primary key clash
                    do {
                        try {
                            // A per-realm cache maps the class name to the last id used; when it
                            // is empty it is seeded from the value the query on id returns, or -1
                            // when that value is null.
                            ConcurrentHashMap uniqueKeyMap = RealmChildUtils.getCacheForRealm(realm);
                            String canonicalName = Schedule.class.getName();
                            Object cachedId = uniqueKeyMap.get(canonicalName);

                            if (cachedId == null) {
                                Long id = (Long) realm.q(Schedule.class).q("id");
                                cachedId = (id != null) ? id : -1L;

                                // putIfAbsent keeps whichever seed arrived first, and that value
                                // is used, so concurrent seeders agree.
                                Object firstInsertedId = uniqueKeyMap.putIfAbsent(canonicalName, cachedId);

                                if (firstInsertedId != null) cachedId = firstInsertedId;
                            }

                            long lastId = ((Number) cachedId).longValue();
                            // For example, a cached 41 gives id 42, and an empty table seeds -1,
                            // so the first id is 0.
                            long nextId = lastId + 1;

                            // Skips -1, which happens only when lastId is -2, so the allocated id
                            // never equals the value checked above.
                            if (nextId == -1L) nextId++;

                            // The cache moves forward before the insert, so the next allocation
                            // sees the new id even if this one clashes.
                            RealmChildUtils.getCacheForRealm(realm).put(Schedule.class.getName(), nextId);
                            schedule.id = nextId;

                            realmResult = (Identifiable) realm.l(schedule);
                        } catch (RealmPrimaryKeyConstraintException e) {
                            String canonicalName = Schedule.class.getName();

                            RealmChildUtils.getCacheForRealm(realm).remove(canonicalName);
                        }
                    } while (realmResult == null);
                } else {
                    RealmModel managedObject = realm.l(schedule);

                    realmResult = (Identifiable) managedObject;
                }

                // The stored object is handed back through the ObjectRef so the caller can read it
                // after the transaction.
                wrapper.element = (Schedule) realmResult;
                return;
            case 0:
                Podcast podcast = (Podcast) this.data0;
                // Long.MIN_VALUE sorts before every real timestamp, so the podcast counts as never
                // updated.
                long epoch = Long.MIN_VALUE;

                podcast.setLastUpdated(epoch);
                return;
        }
    }
}
