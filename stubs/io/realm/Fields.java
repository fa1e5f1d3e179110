/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads and writes the stored fields of model objects by their names. */
final class Fields {
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private Fields() {
    }

    static synchronized List<Field> all(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (RealmStore.isModelField(field)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fields = Collections.unmodifiableList(fields);
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /** The field stored under name: the field of that name, or for "isX" the field "x". */
    static Field find(Class<?> clazz, String name) {
        for (Field field : all(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        if (name.length() > 2 && name.startsWith("is") && Character.isUpperCase(name.charAt(2))) {
            return find(clazz, Character.toLowerCase(name.charAt(2)) + name.substring(3));
        }
        return null;
    }

    /** The field that identifies an object for copyToRealmOrUpdate: "id", else "key". */
    static Field primaryKey(Class<?> clazz) {
        Field field = find(clazz, "id");
        return field != null ? field : find(clazz, "key");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void copyValues(Object from, Object to) {
        for (Field field : all(from.getClass())) {
            write(field, to, read(field, from));
        }
    }

    static Object get(Object object, String name) {
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).C(name);
        }
        Field field = find(object.getClass(), name);
        if (field != null) {
            return read(field, object);
        }
        java.lang.reflect.Method getter = getter(object.getClass(), name);
        if (getter == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + object.getClass().getSimpleName() + "'.");
        }
        try {
            return getter.invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The accessor of a property that no field holds under its name: getX(), isX() or x(). */
    static java.lang.reflect.Method getter(Class<?> clazz, String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String candidate : new String[]{"get" + cap, "is" + cap, name}) {
            try {
                java.lang.reflect.Method method = clazz.getMethod(candidate);
                if (method.getReturnType() != void.class) {
                    return method;
                }
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        return null;
    }

    /** The values at a key path such as "a.b"; a list or linking results on the way give one value per element. */
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = get(o, name);
                if (value instanceof RealmList || value instanceof RealmResults) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }
}
