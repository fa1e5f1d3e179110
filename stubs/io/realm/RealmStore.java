/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The data of one Realm file, kept in memory: the objects of each class and the schema version. */
final class RealmStore {
    static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    long schemaVersion = -1;
    /** Guarded by this store; readers copy under the same lock. Model objects by class, and objects of classes that only the dynamic API names. */
    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    final Map<String, List<DynamicRealmObject>> dynamicTables = new LinkedHashMap<>();
    final List<BaseRealm> instances = new ArrayList<>();
    final List<Object> observed = new ArrayList<>();
    long version;
    BaseRealm writer;
    private IdentityHashMap<Object, Object[]> before;
    private Map<Class<?>, List<Object>> tablesBefore;

    private RealmStore(String path) {
        this.path = path;
    }

    static synchronized RealmStore get(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(path);
            STORES.put(path, store);
        }
        return store;
    }

    /** An instance of this store open on the calling thread, or null. */
    synchronized BaseRealm openInstance() {
        long thread = Thread.currentThread().getId();
        for (BaseRealm realm : instances) {
            if (realm.e_2 == thread && !realm.isClosed()) {
                return realm;
            }
        }
        return null;
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    synchronized List<DynamicRealmObject> dynamicTable(String className) {
        List<DynamicRealmObject> rows = dynamicTables.get(className);
        if (rows == null) {
            rows = new ArrayList<>();
            dynamicTables.put(className, rows);
        }
        return rows;
    }

    /** Adds or removes an object or results whose listeners commits call; by identity. */
    synchronized void observe(Object observer, boolean add) {
        for (int i = 0; i < observed.size(); i++) {
            if (observed.get(i) == observer) {
                if (!add) {
                    observed.remove(i);
                }
                return;
            }
        }
        if (add) {
            observed.add(observer);
        }
    }

    synchronized List<Object> copy(List<?> rows) {
        return new ArrayList<>(rows);
    }

    synchronized Class<?> classNamed(String className) {
        for (Class<?> clazz : tables.keySet()) {
            if (clazz.getSimpleName().equals(className)) {
                return clazz;
            }
        }
        return null;
    }

    /** Adds an unmanaged object and every object it links to; returns the stored object. */
    synchronized Object manage(BaseRealm realm, Object object, boolean update) {
        if (object == null) {
            return null;
        }
        if (object instanceof RealmObject) {
            RealmObject model = (RealmObject) object;
            if (model.realm$ != null && model.realm$.store == this && !model.removed$) {
                return object;
            }
        }
        Class<?> clazz = object.getClass();
        if (update) {
            Field key = Fields.primaryKey(clazz);
            if (key != null) {
                Object id = Fields.read(key, object);
                for (Object row : table(clazz)) {
                    if (row != object && java.util.Objects.equals(Fields.read(key, row), id)) {
                        Fields.copyValues(object, row);
                        manageLinks(realm, row);
                        return row;
                    }
                }
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$ = realm;
            ((RealmObject) object).removed$ = false;
        }
        table(clazz).add(object);
        manageLinks(realm, object);
        return object;
    }

    private void manageLinks(BaseRealm realm, Object object) {
        for (Field field : Fields.all(object.getClass())) {
            Object value = Fields.read(field, object);
            if (value instanceof RealmModel) {
                Object stored = manage(realm, value, false);
                if (stored != value) {
                    Fields.write(field, object, stored);
                }
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                list.g = realm;
                for (int i = 0; i < list.items.size(); i++) {
                    Object element = list.items.get(i);
                    if (element instanceof RealmModel) {
                        list.items.set(i, manage(realm, element, false));
                        if (list.d == null) {
                            list.d = (Class<Object>) element.getClass();
                            list.e = list.d.getSimpleName();
                        }
                    }
                }
            } else if (value == null && field.getType() == RealmList.class) {
                // A managed object's list is never null in Realm: it reads as an empty list.
                RealmList<Object> list = new RealmList<>();
                list.g = realm;
                Fields.write(field, object, list);
            }
        }
    }

    synchronized void remove(Object object) {
        List<Object> rows = tables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).removed$ = true;
        }
        // Links to a deleted object read as null, and lists drop it, as in Realm.
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                for (Field field : Fields.all(row.getClass())) {
                    Object value = Fields.read(field, row);
                    if (value == object) {
                        Fields.write(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(element -> element == object);
                    }
                }
            }
        }
    }

    boolean contains(Object object) {
        List<Object> rows = tables.get(object.getClass());
        if (rows != null) {
            for (Object row : rows) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a write transaction; a write on another thread is waited for, as in Realm. */
    synchronized void begin(BaseRealm realm) {
        while (writer != null) {
            if (writer == realm || writer.e_2 == realm.e_2) {
                throw new IllegalStateException("The Realm is already in a write transaction in " + path);
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = realm;
        before = snapshot();
        tablesBefore = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            tablesBefore.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    void commit() {
        IdentityHashMap<Object, Boolean> changed;
        synchronized (this) {
            changed = finishCommit();
            notifyAll();
        }
        if (!changed.isEmpty()) {
            notifyObservers(changed);
        }
    }

    private IdentityHashMap<Object, Boolean> finishCommit() {
        // Objects and lists that stored objects came to link during the transaction are stored too.
        BaseRealm realm = writer;
        for (List<Object> rows : new ArrayList<>(tables.values())) {
            for (Object row : new ArrayList<>(rows)) {
                manageLinks(realm, row);
            }
        }
        IdentityHashMap<Object, Object[]> old = before;
        writer = null;
        before = null;
        tablesBefore = null;
        version++;
        IdentityHashMap<Object, Boolean> changed = new IdentityHashMap<>();
        IdentityHashMap<Object, Object[]> now = snapshot();
        for (Map.Entry<Object, Object[]> entry : now.entrySet()) {
            Object[] was = old.get(entry.getKey());
            if (was == null || !Arrays.equals(was, entry.getValue())) {
                changed.put(entry.getKey(), Boolean.TRUE);
            }
        }
        for (Object object : old.keySet()) {
            if (!now.containsKey(object)) {
                changed.put(object, Boolean.TRUE);
            }
        }
        return changed;
    }

    synchronized void cancel() {
        IdentityHashMap<Object, Object[]> old = before;
        writer = null;
        before = null;
        for (Object object : snapshot().keySet()) {
            if (!old.containsKey(object) && object instanceof RealmObject) {
                ((RealmObject) object).removed$ = true;
                ((RealmObject) object).realm$ = null;
            }
        }
        tables.clear();
        tables.putAll(tablesBefore);
        tablesBefore = null;
        notifyAll();
        for (Map.Entry<Object, Object[]> entry : old.entrySet()) {
            Object object = entry.getKey();
            List<Field> fields = Fields.all(object.getClass());
            for (int i = 0; i < fields.size(); i++) {
                Object value = entry.getValue()[i];
                if (value instanceof ListState) {
                    ListState state = (ListState) value;
                    state.list.items.clear();
                    state.list.items.addAll(Arrays.asList(state.items));
                    value = state.list;
                }
                Fields.write(fields.get(i), object, value);
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).removed$ = false;
            }
        }
    }

    /** The field values of every stored object, and the elements of every list they hold. */
    private IdentityHashMap<Object, Object[]> snapshot() {
        IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                List<Field> fields = Fields.all(row.getClass());
                Object[] state = new Object[fields.size()];
                for (int i = 0; i < state.length; i++) {
                    state[i] = Fields.read(fields.get(i), row);
                    if (state[i] instanceof RealmList) {
                        state[i] = new ListState((RealmList<Object>) state[i]);
                    }
                }
                values.put(row, state);
            }
        }
        return values;
    }

    private void notifyObservers(IdentityHashMap<Object, Boolean> changed) {
        List<Object> observers;
        synchronized (this) {
            observers = new ArrayList<>(observed);
        }
        for (Object observer : observers) {
            List<Runnable> calls = new ArrayList<>();
            BaseRealm owner;
            if (observer instanceof RealmResults) {
                owner = ((RealmResults<?>) observer).realm;
                ((RealmResults<?>) observer).collectCalls(changed, calls);
            } else if (observer instanceof RealmObject && changed.containsKey(observer)) {
                RealmObject object = (RealmObject) observer;
                owner = object.realm$;
                for (RealmChangeListener listener : new ArrayList<>(object.listeners$)) {
                    calls.add(() -> listener.onChange(object));
                }
            } else {
                continue;
            }
            // Realm delivers notifications on the looper of the thread that added the listener,
            // after the commit returns.
            if (owner == null || owner.looper == null) {
                for (Runnable call : calls) {
                    call.run();
                }
            } else {
                Handler handler = new Handler(owner.looper);
                for (Runnable call : calls) {
                    handler.post(call);
                }
            }
        }
    }

    /** A list field's list and its elements when the transaction began. */
    private static final class ListState {
        final RealmList<Object> list;
        final Object[] items;

        ListState(RealmList<Object> list) {
            this.list = list;
            this.items = list.items.toArray();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListState && ((ListState) other).list == list
                    && Arrays.equals(((ListState) other).items, items);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(list);
        }
    }

    static boolean isModelField(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
    }
}
