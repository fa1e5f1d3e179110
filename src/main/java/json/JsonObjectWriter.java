package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.io2.f_2;
import app.io2.g_2;

/**
 * Writes JSON through JsonWriter by dispatching on runtime type. Nested encoders write back into
 * this same writer.
 */
public final class JsonObjectWriter implements t2.e, g_2 {

    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final boolean active;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final JsonWriter jsonWriter;

    public JsonObjectWriter(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        // Active is final and always true, so checkActive never throws for an instance of this
        // class.
        this.active = true;
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final g_2 a(String value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final g_2 b(boolean value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final t2.e c(t2.c_2 key, long value) throws IOException {
        String str = key.a;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        // JsonWriter needs a name before each value inside an object, so the order of these two
        // calls is fixed.
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final t2.e d(t2.c_2 key, Object value) throws IOException {
        encodeField(value, key.a);
        return this;
    }

    public final JsonObjectWriter encodeObject(Object obj) {
        try {
            // A top-level or nested null always becomes JSON null. Skipping nulls happens only in
            // encodeField.
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            // Numbers are matched before the encoder maps, so an encoder registered for a Number
            // subclass is never reached.
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkActive();
                    // Flag 2 is Base64.NO_WRAP, so a long byte array still yields a single string
                    // with no line breaks.
                    String base64 = Base64.encodeToString(bytes, 2);
                    jsonWriter.value(base64);
                    return this;
                }
                // Byte arrays are the only arrays written as a string. Every other array becomes a
                // JSON array.
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long l : (long[]) obj) {
                        checkActive();
                        jsonWriter.value(l);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean b : (boolean[]) obj) {
                        jsonWriter.value(b);
                    }
                } else if (obj instanceof Number[]) {
                    // Elements go back through encodeObject, so a null element becomes JSON null.
                    for (Number n : (Number[]) obj) {
                        encodeObject(n);
                    }
                } else {
                    for (Object o : (Object[]) obj) {
                        encodeObject(o);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object obj2 : (Collection) obj) {
                    encodeObject(obj2);
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                // Only String keys are accepted. A non-String key throws after earlier entries
                // have already been written.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        String str = (String) key;
                        encodeField(entry.getValue(), str);
                    } catch (ClassCastException e) {
                        throw new t2.b(
                                String.format(
                                        "Only String keys are currently supported in maps, got %s of type %s instead.",
                                        key, key.getClass()),
                                e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            // The lookup uses the exact class, so a subclass of a registered type does not match.
            t2.a_2 objectEncoder = (t2.d_2) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                // Object encoders write only fields, so this method opens and closes the
                // surrounding braces.
                jsonWriter.beginObject();
                objectEncoder.a(obj, this);
                jsonWriter.endObject();
                return this;
            }
            // Value encoders write a bare value with no braces.
            t2.a_2 scalarEncoder = (f_2) valueEncoders.get(obj.getClass());
            if (scalarEncoder != null) {
                scalarEncoder.a(obj, this);
                return this;
            }
            // An enum with no registered encoder is written as name(), not toString().
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(name);
                return this;
            }
            jsonWriter.beginObject();
            fallbackEncoder.a(obj, this);
            // the fallback encoder is not expected to return
            throw null;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException escape here even though this method declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    public final JsonObjectWriter encodeField(Object obj, String str) throws IOException {
        // With ignoreNullValues set, a null value omits both the name and the value. Otherwise the
        // name is followed by JSON null.
        if (ignoreNullValues) {
            if (obj != null) {
                checkActive();
                jsonWriter.name(str);
                encodeObject(obj);
            }
            return this;
        }
        checkActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            encodeObject(obj);
        }
        return this;
    }

    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
