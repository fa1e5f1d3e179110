/*
 * Bundles many unrelated behaviours into one object with two untyped slots, `first` and `second`.
 * The constructor fills the slots and sets `kind`, and each method casts the slots to the types
 * its own behaviour expects, so a method must only be called on an instance built for it. The
 * behaviours include a grouped linked map keyed by O0.i_2, a cache of hex disk-cache keys, per-key
 * write locks, a monitor-guarded FIFO queue of J6.j_2 nodes, Realm notification lookups, billing
 * log and receiver helpers, WorkManager database queries, Glide callbacks and gradient colour
 * stops. `toString` switches on `kind` to pick a layout for the slots.
 */
package app.api.call;

import com.bumptech.glide.load.engine.Resource;
import N0.G_2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.SparseIntArray;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.t0_2;
import com.google.android.gms.internal.play_billing.w0_2;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import app.widget.SelectionListener;
import app.widget.SimpleSpinner;
import app.transactions.CallbackTransaction;
import app.nap.realmtasks.RealmTaskLambda;
import app.rules.store.RuleRepository;
import app.episodes.AppGroup;
import app.episodes.Notification2;
import app.episodes.Schedule;
import app.episodes.SnoozeState;
import app.holder.ScheduleListHolder;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.compat.AppUtilsKt;
import app.resources.StringResources;
import app.notify.NotificationData;
import app.ui2.ExtendedSearchFragment;
import app.ui2.NapSchedulerSettingFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.core.graphics.Insets;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Pools;
import androidx.work.impl.model.Dependency;

import auth.api.ApiException;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Implements several callback interfaces at once, but each override reads only the slots of its
 * own kind; for example encode needs a BitmapPool in first and a BitmapEncoder in second, while
 * onDataReady needs R0.o_2 load data in first and a G_2 generator in second.
 */
public final class TaggedHolder implements RealmAsyncTask, com.bumptech.glide.load.data.DataFetcher.DataCallback, com.bumptech.glide.load.ResourceEncoder, com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks, SelectionListener {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * Primary slot whose type depends on kind: the head sentinel of the grouped map, the key-to-id
     * map for Realm lookups, the queue head, the database, or a colour array.
     */
    public Object first;
    /**
     * Secondary slot, paired with first; for example the key-to-entry map of the grouped map, the
     * queue tail, the repository, or the stop positions matching first's colours.
     */
    public Object second;

    /**
     * Leaves both slots null, so the caller must fill them before any method that casts them runs.
     */
    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Presets the slots for kinds that build their own state; any kind not listed below gets two
     * synchronized weak maps.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 22 is the grouped linked map: a sentinel head with a null key in first, and a
            // map from key to its O0.d_2 entry in second, both used by get, put, removeLast and
            // toString.
            case 22: {
                this.first = new O0.d_2(null);
                this.second = new HashMap();
                break;
            }
            // Kind 23 holds the safe-key to P0.b lock map that release reads, plus the J6.i_2 that
            // receives locks once no thread holds them.
            case 23: {
                this.first = new HashMap();
                this.second = new J6.i_2(11);
                break;
            }
            case 5: {
                GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
                this.first = new SparseIntArray();
                this.second = availability;
                break;
            }
            // Kind 24 holds the safe-key cache and a pool of at most 10 containers; getSafeKey and
            // computeSafeKey use these.
            case 24: {
                this.first = new h1.i_2(1000L);
                this.second = FactoryPools.threadSafe(10, new k2.e(8));
                break;
            }
            // These two weak maps are what failPendingCalls copies; map keys can disappear once
            // nothing else refers to them.
            default: {
                this.first = Collections.synchronizedMap(new WeakHashMap());
                this.second = Collections.synchronizedMap(new WeakHashMap());
                break;
            }
        }
    }

    /**
     * Three gradient stops at positions 0, 0.5 and 1, so centerColor sits exactly in the middle.
     */
    public TaggedHolder(int startColor, int centerColor, int endColor) {
        this.kind = 3;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Two-stop gradient running from startColor at 0 to endColor at 1.
     */
    public TaggedHolder(int startColor, int endColor) {
        this.kind = 3;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Kind 4 collects "name=value" strings in first; toString heads them with the simple class
     * name of value.
     */
    public TaggedHolder(Object value) {
        this.kind = 4;
        this.second = value;
        this.first = new ArrayList();
    }

    /**
     * The argument order is second, then first, unlike the four-argument constructor below.
     */
    public TaggedHolder(Object secondValue, int kind, Object firstValue) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    public TaggedHolder(Object firstValue, Object secondValue, int kind, boolean flag) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * The array length comes from colors, so positions needs at least as many items. A null
     * element fails on unboxing with a NullPointerException.
     */
    public TaggedHolder(ArrayList colors, ArrayList positions) {
        this.kind = 3;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for(int i = 0; i < size; ++i) {
            ((int[])this.first)[i] = (Integer)colors.get(i);
            ((float[])this.second)[i] = (Float)positions.get(i);
        }
    }

    /**
     * Builds the billing logger. Any failure while setting up the transport is caught and only
     * sets logger.d, so the constructor itself does not throw.
     */
    public TaggedHolder(Context context, A0_2 clientInfo) {
        this.kind = 12;
        H0.w_2 logger = new H0.w_2();
        try {
            TransportRuntime.initialize(context);
            TransportFactory factory = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE);
            Encoding encoding = Encoding.of("proto");
            Set supportedEncodings = CCTDestination.INSTANCE.getSupportedEncodings();
            // Rejects the transport unless the CCT destination lists "proto" among its encodings;
            // this throw is caught below like any other setup failure.
            if(!supportedEncodings.contains(encoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
            }
            logger.e = factory.getTransport("PLAY_BILLING_LIBRARY", F0_2.class, encoding, F0_2::toByteArray);
        }
        catch(Throwable unused) {
            logger.d = true;
        }
        this.second = logger;
        this.first = clientInfo;
    }

    /**
     * Kind 14 keeps the Context needed to unregister, plus an H0.x_2 built with this holder, the
     * purchase listener and the billing logger.
     */
    public TaggedHolder(Context context, PurchasesUpdatedListener listener, TaggedHolder billingLogger) {
        this.kind = 14;
        this.first = context;
        this.second = new H0.x_2(this, listener, billingLogger);
    }

    /**
     * Kind 28 attaches a W.i_2 text watcher to the field and installs the shared W.a_2 editable
     * factory on it.
     */
    public TaggedHolder(EditText editText) {
        this.kind = 28;
        this.first = editText;
        W.i_2 textWatcher = new W.i_2(editText);
        this.second = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // Double-checked creation of the shared factory under the W.a_2.a lock, so concurrent
        // constructors end up sharing one instance.
        if(W.a_2.b == null) {
            synchronized(W.a_2.a) {
                if(W.a_2.b == null) {
                    W.a_2 editableFactory = new W.a_2();
                    try {
                        // A failed class lookup is swallowed and leaves W.a_2.c unset; the factory
                        // is still published and installed.
                        W.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, W.a_2.class.getClassLoader());
                    }
                    catch(Throwable unused) {
                    }
                    W.a_2.b = editableFactory;
                }
            }
        }
        editText.setEditableFactory(W.a_2.b);
    }

    /**
     * Kind 15 maps string keys to Long Realm ids in first; findByKey, removeByKey and
     * updateDetails resolve through second.
     */
    public TaggedHolder(RuleRepository ruleRepository) {
        this.kind = 15;
        this.first = new HashMap();
        this.second = ruleRepository;
    }

    /**
     * Each WorkManager kind keeps the database in first and builds a C0.b with a kind-specific
     * argument: 1 for kind 7, 3 for 8, 5 for 9, and 0 otherwise.
     */
    public TaggedHolder(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        switch(kind) {
            case 7: {
                this.first = database;
                this.second = new C0.b(database, 1);
                return;
            }
            case 8: {
                this.first = database;
                this.second = new C0.b(database, 3);
                return;
            }
            case 9: {
                this.first = database;
                this.second = new C0.b(database, 5);
                return;
            }
            default: {
                this.first = database;
                this.second = new C0.b(database, 0);
            }
        }
    }

    /**
     * When findByKey finds no notification, the method returns early and the key's mapping stays
     * in first.
     */
    public void removeByKey(Realm realm, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        Notification2 notification = this.findByKey(realm, key);
        if(notification == null) {
            return;
        }
        ((HashMap)this.first).remove(key);
        RealmTaskLambda task = new RealmTaskLambda((RuleRepository)this.second, 5, notification);
        // Runs the RealmTaskLambda (op 5) on the notification directly when realm.j() is true;
        // otherwise it wraps the task in a CallbackTransaction and passes it to realm.n.
        if(realm.j()) {
            task.invoke(realm);
        }
        else {
            realm.n(new CallbackTransaction(task, 3));
        }
    }

    /**
     * Links notifications that share a detail string. A notification that is not dismissed takes
     * as parent the first cached, dismissed notification with the same detail. A dismissed
     * notification pushes its detail to its linked groups, then becomes parent of every cached,
     * non-dismissed notification with that detail.
     */
    public void syncParentByDetail(Realm realm, Notification2 notification) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        String detail = notification.getDetail();
        // A detail for which kotlin.text.StringsKt.isBlank holds counts as absent, and the method then does nothing.
        if(kotlin.text.StringsKt.isBlank(detail)) {
            detail = null;
        }
        if(detail == null) {
            return;
        }
        boolean dismissed = notification.isDismissed();
        RuleRepository repository = (RuleRepository)this.second;
        if(!dismissed) {
            // Candidates are the ids held in the repository's cache map, in HashMap iteration
            // order, so which match counts as "first" is not fixed.
            Collection ids = ((HashMap)repository.cacheHelper.first).values();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ids, "<get-values>(...)");
            for(Number id : (Collection<Number>)ids) {
                Notification2 parent = NapHelpers.findItemOrNull(repository, realm, id.longValue());
                if(parent != null) {
                    if(!parent.isDismissed() || !kotlin.jvm.internal.Intrinsics.areEqual(parent.getDetail(), detail)) {
                        parent = null;
                    }
                    if(parent != null) {
                        // A parent with no records is first detached from free SnoozeStates among
                        // its linked actions; the loop walks the collection returned by g().
                        if(!parent.hasRecords()) {
                            OrderedRealmCollectionImpl linkedEvents = parent.getLinkedActions();
                            if(linkedEvents != null) {
                                OrderedRealmCollectionSnapshot events = linkedEvents.g();
                                Iterator iterator = events.iterator();
                                while(iterator.hasNext()) {
                                    RealmObject event = (RealmObject)iterator.next();
                                    if(RealmObject.y(event)) {
                                        SnoozeState snoozeState = (SnoozeState)event;
                                        if(snoozeState.isFree()) {
                                            RealmList items = snoozeState.getItems();
                                            // A free state with exactly one item is marked deleted
                                            // as a whole; with two or more items, only parent is
                                            // removed from it.
                                            if(items != null && items.size() == 1) {
                                                AppUtils.updateItemDeletionState(repository, snoozeState, true);
                                                continue;
                                            }
                                            snoozeState.removeItem(parent);
                                        }
                                    }
                                }
                            }
                        }
                        // Only the first matching parent is linked, and the method returns without
                        // looking at the remaining ids.
                        notification.setParentNotification(parent);
                        return;
                    }
                }
            }
            return;
        }
        // Dismissed branch: children in linked groups inherit the detail before the cached
        // notifications are scanned for matches.
        RealmResults linkedGroups = notification.getLinkedGroups();
        if(linkedGroups != null && !linkedGroups.isEmpty()) {
            Iterator iterator = linkedGroups.iterator();
            while(iterator.hasNext()) {
                Notification2 child = (Notification2)iterator.next();
                child.setDetail(detail);
            }
        }
        Collection ids = ((HashMap)repository.cacheHelper.first).values();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ids, "<get-values>(...)");
        for(Number id : (Collection<Number>)ids) {
            Notification2 child = NapHelpers.findItemOrNull(repository, realm, id.longValue());
            if(child != null) {
                // Dismissed notifications and those with a different detail are skipped, so only
                // live notifications with the same detail are re-parented.
                if(child.isDismissed() || !kotlin.jvm.internal.Intrinsics.areEqual(child.getDetail(), detail)) {
                    child = null;
                }
                if(child != null) {
                    child.setParentNotification(notification);
                }
            }
        }
    }

    /**
     * Both maps are copied under their own locks, so the loops walk snapshots and callers may
     * change the maps meanwhile. An entry is chosen when force is true or its Boolean value is
     * true.
     */
    public void failPendingCalls(boolean force, Status status) {
        HashMap pendingResults;
        synchronized(((Map)this.first)) {
            pendingResults = new HashMap(((Map)this.first));
        }
        HashMap taskSources;
        synchronized(((Map)this.second)) {
            taskSources = new HashMap(((Map)this.second));
        }
        for(Map.Entry entry : (Set<Map.Entry>)pendingResults.entrySet()) {
            if(force || (Boolean)entry.getValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // Each chosen TaskCompletionSource fails with an ApiException carrying status;
        // trySetException leaves sources that are already complete unchanged.
        for(Map.Entry entry : (Set<Map.Entry>)taskSources.entrySet()) {
            if(!force && !(Boolean)entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource)entry.getKey()).trySetException(new ApiException(status));
        }
    }

    /**
     * Builds an F0_2 record from the optional client info and the event, then sends it through the
     * H0.w_2 logger. Any Throwable is caught and reported as "Unable to log.", so logging never
     * throws into the billing flow.
     */
    public void logEvent(t0_2 event) {
        try {
            com.google.android.gms.internal.play_billing.w_2 builder = F0_2.m();
            A0_2 clientInfo = (A0_2)this.first;
            if(clientInfo != null) {
                builder.c();
                F0_2.o((F0_2)builder.e, clientInfo);
            }
            builder.c();
            F0_2.p((F0_2)builder.e, event);
            ((H0.w_2)this.second).g((F0_2)builder.a());
        }
        catch(Throwable throwable) {
            com.google.android.gms.internal.play_billing.o_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Same as logEvent, except the result is stored through F0_2.l instead of F0_2.p.
     */
    public void logResult(w0_2 result) {
        try {
            com.google.android.gms.internal.play_billing.w_2 builder = F0_2.m();
            A0_2 clientInfo = (A0_2)this.first;
            if(clientInfo != null) {
                builder.c();
                F0_2.o((F0_2)builder.e, clientInfo);
            }
            builder.c();
            F0_2.l((F0_2)builder.e, result);
            ((H0.w_2)this.second).g((F0_2)builder.a());
        }
        catch(Throwable throwable) {
            com.google.android.gms.internal.play_billing.o_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Unregisters only when the receiver's flag c is set and clears the flag afterwards; a second
     * call just logs "Receiver is not registered.".
     */
    public void unregisterReceiver() {
        H0.x_2 receiver = (H0.x_2)this.second;
        if(receiver.c) {
            H0.x_2 registeredReceiver = (H0.x_2)receiver.d.second;
            ((Context)this.first).unregisterReceiver(registeredReceiver);
            receiver.c = false;
        }
        else {
            com.google.android.gms.internal.play_billing.o_2.e("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    /**
     * String concatenation formats value, so null becomes "null"; addField(3, "count") stores
     * "count=3".
     */
    public void addField(Object value, String name) {
        ((ArrayList)this.first).add(name + "=" + value);
    }

    /**
     * Borrows a container from the pool and lets the key write its cache bytes into container.d.
     * Each digest byte becomes two characters in the shared buffer h1.m_2.b. The finally block
     * returns the container to the pool even when hashing throws.
     */
    public String computeSafeKey(Key key) {
        P0.g_2 container = (P0.g_2)((Pools.Pool)this.second).acquire();
        String safeKey;
        try {
            key.updateDiskCacheKey(container.d);
            byte[] digest = container.d.digest();
            char[] hexChars = h1.m_2.b;
            // The buffer is shared by every caller, so both filling it and copying it into the
            // String happen under its lock.
            synchronized(hexChars) {
                for(int i = 0; i < digest.length; ++i) {
                    byte value = digest[i];
                    int index = i * 2;
                    char[] hexDigits = h1.m_2.a;
                    // The high nibble, (value & 0xFF) >>> 4, and the low nibble, value & 0xF, each
                    // index h1.m_2.a. For the byte -1 both nibbles are 15; masking first keeps the
                    // shift from seeing the sign bits.
                    hexChars[index] = hexDigits[(value & 0xFF) >>> 4];
                    hexChars[index + 1] = hexDigits[value & 0xF];
                }
                safeKey = new String(hexChars);
            }
        }
        finally {
            ((Pools.Pool)this.second).release(container);
        }
        return safeKey;
    }

    /**
     * Appends post to a singly linked queue chained through field c, with first as head and second
     * as tail. Head and tail are null together, and a head without a tail is rejected.
     */
    public synchronized void enqueue(J6.j_2 post) {
        J6.j_2 tail = (J6.j_2)this.second;
        if(tail != null) {
            tail.c = post;
            this.second = post;
        }
        else {
            if((J6.j_2)this.first != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.second = post;
            this.first = post;
        }
        // Wakes any thread blocked in pollWaiting.
        this.notifyAll();
    }

    /**
     * Only enforces the non-null parent; no other state changes.
     */
    @Override
    public void onSelectionChanged(SimpleSpinner parent, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    }

    /**
     * When the passthrough stream has recorded an IOException, the decoded bitmap goes back to the
     * pool first and the exception is then rethrown unchanged, even though it is checked.
     */
    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionPassthroughInputStream)this.second).getException();
            if(exception != null) {
                if(bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        }
        catch(Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Same strategy whatever the options.
        return EncodeStrategy.TRANSFORMED;
    }

    /**
     * Reports the failure only when the generator's current load is still this holder's load data;
     * callbacks from an earlier, replaced load are ignored.
     */
    @Override
    public void onLoadFailed(Exception exception) {
        G_2 generator = (G_2)this.second;
        R0.o_2 loadData = (R0.o_2)this.first;
        R0.o_2 current = generator.i;
        if(current != null && current == loadData) {
            N0.f_2 originalKey = generator.j;
            com.bumptech.glide.load.data.e fetcher = loadData.c;
            int dataSource = fetcher.c();
            generator.e.a(originalKey, exception, fetcher, dataSource);
        }
    }

    /**
     * For the current load only: non-null data whose source the disk cache strategy accepts is
     * parked in generator.h and generator.e.o() is called. Anything else, including null data,
     * goes straight to generator.e.c with the source and original keys.
     */
    @Override
    public void onDataReady(Object data) {
        G_2 generator = (G_2)this.second;
        R0.o_2 loadData = (R0.o_2)this.first;
        R0.o_2 current = generator.i;
        if(current != null && current == loadData) {
            DiskCacheStrategy cacheStrategy = generator.d.p;
            if(data != null && cacheStrategy.isDataCacheable(loadData.c.getDataSource())) {
                generator.h = data;
                generator.e.o();
            }
            else {
                Key sourceKey = loadData.a;
                com.bumptech.glide.load.data.e fetcher = loadData.c;
                int dataSource = fetcher.c();
                N0.f_2 originalKey = generator.j;
                generator.e.c(sourceKey, data, fetcher, dataSource, originalKey);
            }
        }
    }

    /**
     * A null map is a no-op. Keys without a notification, or whose detail already equals the new
     * value, are skipped, so syncParentByDetail runs only on real changes.
     */
    public void updateDetails(Realm realm, HashMap details) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        if(details == null) {
            return;
        }
        for(Map.Entry entry : (Set<Map.Entry>)details.entrySet()) {
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            Notification2 notification = this.findByKey(realm, key);
            if(notification == null || kotlin.jvm.internal.Intrinsics.areEqual(notification.getDetail(), value)) {
                continue;
            }
            // A null value whose notification has a different detail fails this check before
            // setDetail runs.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
            notification.setDetail(value);
            this.syncParentByDetail(realm, notification);
        }
    }

    /**
     * first holds the ScheduleListHolder and second the Context. Nothing happens without a
     * schedule or for any id other than the three matched below.
     */
    @Override
    public void onSelectionUpdated(SimpleSpinner parent, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ScheduleListHolder holder = (ScheduleListHolder)this.first;
        Schedule schedule = holder.schedule;
        if(schedule == null) {
            return;
        }
        int itemId = (int)id;
        androidx.fragment.app.FragmentManager fragmentManager = holder.fragmentManager;
        // With more than 3 applications in the repeat group, the settings dialog opens with the
        // schedule key under "9___key"; for example 4 applications open the dialog, while 3 or
        // fewer, or no repeat group, start the scheduler service with count 1.
        if(itemId == 2131886496) {
            AppGroup repeat = schedule.getRepeat();
            if(repeat != null && 3 < repeat.getApplicationsOrThrow().size()) {
                long key = schedule.getKey();
                androidx.fragment.app.DialogFragment dialog = new NapSchedulerSettingFragment();
                AppUtilsKt.getOrCreateArguments(dialog).putLong("9___key", key);
                dialog.show(fragmentManager, "u3.a0");
            }
            else {
                int notificationId = NapSchedulerForegroundMessageService.notificationId;
                long key = schedule.getKey();
                Integer count = 1;
                Context context = (Context)this.second;
                context.startService(StringResources.createSchedulerIntent(context, key, count, null));
            }
        }
        else if(itemId == 2131886497) {
            // The two remaining ids differ only in the mode passed to buildNotificationData, 1
            // here and 0 below, and both show an ExtendedSearchFragment tagged "u3.q0".
            NotificationData notificationData = NapHelpers.buildNotificationData(schedule, 1);
            ExtendedSearchFragment dialog = new ExtendedSearchFragment();
            AppHelpers.putSavedParcelable(dialog, notificationData);
            dialog.show(fragmentManager, "u3.q0");
        }
        else if(itemId == 2131886503) {
            NotificationData notificationData = NapHelpers.buildNotificationData(schedule, 0);
            ExtendedSearchFragment dialog = new ExtendedSearchFragment();
            AppHelpers.putSavedParcelable(dialog, notificationData);
            dialog.show(fragmentManager, "u3.q0");
        }
    }

    /**
     * Returns one stored value for key and moves its entry next to the head, so removeLast, which
     * works backwards from the tail, reaches it last. A miss still creates and keeps an empty
     * entry and returns null. On a hit, the passed key goes to key.a() and the stored key is kept.
     */
    public Object get(O0.i_2 key) {
        HashMap entries = (HashMap)this.second;
        O0.d_2 entry = (O0.d_2)entries.get(key);
        if(entry == null) {
            entry = new O0.d_2(key);
            entries.put(key, entry);
        }
        else {
            key.a();
        }
        // Unlink the entry and move it right after the head.
        O0.d_2 previous = entry.d;
        previous.c = entry.c;
        entry.c.d = previous;
        O0.d_2 head = (O0.d_2)this.first;
        entry.d = head;
        entry.c = head.c;
        entry.c.d = entry;
        entry.d.c = entry;
        // Pops from the end of the entry's list; with values [a, b] it returns b and leaves [a],
        // and an empty or missing list gives null.
        ArrayList values = entry.b;
        int size;
        if(values != null) {
            size = values.size();
        }
        else {
            size = 0;
        }
        Object value;
        if(size > 0) {
            ArrayList entryValues = entry.b;
            size--;
            value = entryValues.remove(size);
        }
        else {
            value = null;
        }
        return value;
    }

    /**
     * The resource must hold a BitmapDrawable. Its bitmap is wrapped with the pool from first and
     * encoding is delegated to the BitmapEncoder in second.
     */
    @Override
    public boolean encode(Object resource, File file, Options options) {
        Bitmap bitmap = ((BitmapDrawable)((Resource)resource).get()).getBitmap();
        BitmapPool bitmapPool = (BitmapPool)this.first;
        BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);
        return ((BitmapEncoder)this.second).encode(bitmapResource, file, options);
    }

    @Override
    public void onSelectionCleared(SimpleSpinner parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    }

    /**
     * A null id is bound as SQL NULL, and "prerequisite_id = NULL" matches no row, so the list
     * comes back empty.
     */
    public ArrayList getDependentWorkIds(String id) {
        i0.j_2 query = i0.j_2.c(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if(id == null) {
            query.f(1);
        }
        else {
            query.g(1, id);
        }
        WorkDatabase_Impl database = (WorkDatabase_Impl)this.first;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList workIds = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                workIds.add(cursor.getString(0));
            }
            return workIds;
        }
        finally {
            cursor.close();
            query.h();
        }
    }

    /**
     * Returns null both when the key has no row and when its long_value is NULL.
     */
    public Long getLongValue(String key) {
        i0.j_2 query = i0.j_2.c(1, "SELECT long_value FROM Preference where `key`=?");
        query.g(1, key);
        WorkDatabase_Impl database = (WorkDatabase_Impl)this.first;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        }
        finally {
            cursor.close();
            query.h();
        }
    }

    /**
     * Adjusts the stream's mark limit while holding the stream's own lock.
     */
    @Override
    public void onObtainBounds() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream)this.first;
        synchronized(stream) {
            stream.fixMarkLimit();
        }
    }

    /**
     * The cache is locked only around lookup and store, not during hashing, so two threads can
     * compute the same key at once; both produce the same string. On a hit, d stores the same
     * value again.
     */
    public String getSafeKey(Key key) {
        String safeKey;
        synchronized((h1.i_2)this.first) {
            safeKey = (String)((h1.i_2)this.first).a(key);
        }
        if(safeKey == null) {
            safeKey = this.computeSafeKey(key);
        }
        synchronized((h1.i_2)this.first) {
            ((h1.i_2)this.first).d(key, safeKey);
            return safeKey;
        }
    }

    /**
     * An unknown key is looked up as id -1. The getClass call throws if the repository slot is
     * null.
     */
    public Notification2 findByKey(Realm realm, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        Number id = (Long)((HashMap)this.first).get(key);
        long value = (id == null ? Long.valueOf(-1L) : id).longValue();
        RuleRepository ruleRepository = (RuleRepository)this.second;
        ruleRepository.getClass();
        return NapHelpers.findItemOrNull(ruleRepository, realm, value);
    }

    /**
     * DISTINCT returns each tag once; a null id matches nothing, as in getDependentWorkIds.
     */
    public ArrayList getTagsForWorkSpecId(String id) {
        i0.j_2 query = i0.j_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if(id == null) {
            query.f(1);
        }
        else {
            query.g(1, id);
        }
        WorkDatabase_Impl database = (WorkDatabase_Impl)this.first;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList tags = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
            return tags;
        }
        finally {
            cursor.close();
            query.h();
        }
    }

    /**
     * If C0.b.e throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
     * back.
     */
    public void insert(Dependency dependency) {
        WorkDatabase_Impl database = (WorkDatabase_Impl)this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((C0.b)this.second).e(dependency);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public String toString() {
        switch(this.kind) {
            // With fields "count=3" and "name=x" and a Foo in second, this yields "Foo{count=3,
            // name=x}"; the comma goes only between fields.
            case 4: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.second.getClass().getSimpleName());
                builder.append('{');
                ArrayList fields = (ArrayList)this.first;
                int size = fields.size();
                for(int i = 0; i < size; ++i) {
                    builder.append(((String)fields.get(i)));
                    if(i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            }
            case 18: {
                return "Bounds{lower=" + ((Insets)this.first) + " upper=" + ((Insets)this.second) + "}";
            }
            // Walks forward from the entry after the head back to the head, writing each key with
            // its value count. The trailing ", " is trimmed, and an empty map prints
            // "GroupedLinkedMap(  )".
            case 22: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                O0.d_2 head = (O0.d_2)this.first;
                boolean hasEntries = false;
                for(O0.d_2 entry = head.c; !entry.equals(head); entry = entry.c) {
                    hasEntries = true;
                    builder.append('{');
                    builder.append(entry.a);
                    builder.append(':');
                    ArrayList values = entry.b;
                    builder.append((values != null ? values.size() : 0));
                    builder.append("}, ");
                }
                if(hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
        }
        return super.toString();
    }

    /**
     * Status 0 means success. Both outcomes are posted to the Handler, so the callback runs on the
     * handler's thread, not the caller's.
     */
    public void onTypefaceResult(I.g_2 result) {
        int status = result.b;
        Handler handler = (Handler)this.second;
        FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback)this.first;
        if(status == 0) {
            handler.post(() -> callback.onTypefaceRetrieved(result.a));
        }
        else {
            handler.post(() -> callback.onTypefaceRequestFailed(status));
        }
    }

    /**
     * Returns null when empty. Removing the last node also clears the tail, keeping head and tail
     * null together.
     */
    public synchronized J6.j_2 poll() {
        J6.j_2 head = (J6.j_2)this.first;
        if(head != null && (this.first = head.c) == null) {
            this.second = null;
        }
        return head;
    }

    /**
     * Waits at most once, for up to 1000 ms, and wait releases the monitor so enqueue can run;
     * after a timeout or a spurious wake-up, poll may still return null.
     */
    public synchronized J6.j_2 pollWaiting() throws InterruptedException {
        if((J6.j_2)this.first == null) {
            this.wait(1000L);
        }
        return this.poll();
    }

    /**
     * A new entry is linked just before the head, the end removeLast reaches first. An existing
     * entry reuses its stored key and passes the given key to key.a(). The value is appended to
     * the entry's list.
     */
    public void put(O0.i_2 key, Object value) {
        HashMap entries = (HashMap)this.second;
        O0.d_2 entry = (O0.d_2)entries.get(key);
        if(entry == null) {
            entry = new O0.d_2(key);
            entry.d = entry;
            // Link the new entry right before the head.
            O0.d_2 head = (O0.d_2)this.first;
            entry.d = head.d;
            entry.c = head;
            head.d = entry;
            entry.d.c = entry;
            entries.put(key, entry);
        }
        else {
            key.a();
        }
        if(entry.b == null) {
            entry.b = new ArrayList();
        }
        entry.b.add(value);
    }

    /**
     * Decrements the interested-thread count of the P0.b for safeKey. A count below 1 throws.
     * Reaching 0 removes the lock from the map and hands it to J6.i_2.s. The unlock runs after
     * leaving the synchronized block; for example a count of 2 drops to 1 and the lock stays
     * mapped.
     */
    public void release(String safeKey) {
        P0.b writeLock;
        synchronized(this) {
            Object lock = ((HashMap)this.first).get(safeKey);
            AppUtils.requireNonNullWithMessage(lock, "Argument must not be null");
            writeLock = (P0.b)lock;
            int interestedThreads = writeLock.b;
            if(interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.b);
            }
            if((writeLock.b = interestedThreads - 1) == 0) {
                P0.b removed = (P0.b)((HashMap)this.first).remove(safeKey);
                if(!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((J6.i_2)this.second).s(removed);
            }
        }
        writeLock.a.unlock();
    }

    /**
     * Scans from the tail towards the head and returns the last value of the first entry that has
     * one. Entries found empty are unlinked, removed from the map and have their key passed to
     * key.a(). Reaching the head returns null.
     */
    public Object removeLast() {
        O0.d_2 head = (O0.d_2)this.first;
        O0.d_2 last = head.d;
        while(true) {
            boolean isHead = last.equals(head);
            Object value = null;
            if(isHead) {
                return null;
            }
            ArrayList values = last.b;
            int size;
            if(values != null) {
                size = values.size();
            }
            else {
                size = 0;
            }
            if(size > 0) {
                ArrayList entryValues = last.b;
                size--;
                value = entryValues.remove(size);
            }
            if(value != null) {
                return value;
            }
            O0.d_2 previous = last.d;
            previous.c = last.c;
            last.c.d = previous;
            HashMap entries = (HashMap)this.second;
            O0.i_2 key = last.a;
            entries.remove(key);
            key.a();
            // last.d still points to the previous entry after the unlink, so the walk moves on
            // correctly.
            last = last.d;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, is thrown unchanged;
        // the RuntimeException return type lets callers write throw rethrowUnchecked(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
