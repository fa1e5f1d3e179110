/*
 * Writes a Java value as JSON text through Android's JsonWriter, and encodeObject picks the form
 * from the value's runtime type. Registered encoders get this object as their context and call
 * back into its add and inline methods. Those methods write field names and values into the same
 * JsonWriter, so one instance walks the whole value tree recursively. The encoder tables and the
 * fallback are stored as passed, not copied, so later changes to those maps show up here. Callers
 * start with encodeObject and then call finish to flush the output.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {

    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * This is final and set true in the constructor, so checkActive passes on every call in this
     * class.
     */
    public final boolean active;
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, encodeField drops both the name and the value of a null field.
     */
    public final boolean ignoreNullValues;
    public final JsonWriter jsonWriter;

    public JsonObjectWriter(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor key, long value) throws IOException {
        // Writes the name and the value directly rather than through add(String, long), which
        // gives the same output.
        String str = key.getName();
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor key, Object value) throws IOException {
        encodeField(value, key.getName());
        return this;
    }

    /**
     * Tries the forms in a fixed order and the first match wins: null, Number, arrays, Collection,
     * Map, exact-class object encoder, exact-class value encoder, Enum name, then the fallback. So
     * an Integer always writes as a number even if an encoder is registered for Integer. A
     * registered enum class writes its encoder's fields rather than its name.
     */
    public final JsonObjectWriter encodeObject(Object obj) {
        try {
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }
            // A byte[] becomes one Base64 string, and flag 2 is NO_WRAP, so there are no line
            // breaks; for example, {1,2,3} writes "AQID".
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkActive();
                    String base64 = Base64.encodeToString(bytes, 2);
                    jsonWriter.value(base64);
                    return this;
                }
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
            // Each key is cast to String. Any other key type, such as an Integer, stops the write
            // with an EncodingException that carries the ClassCastException, possibly after
            // earlier entries were already written.
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        String str = (String) key;
                        encodeField(entry.getValue(), str);
                    } catch (ClassCastException e) {
                        throw new EncodingException(
                                String.format(
                                        "Only String keys are currently supported in maps, got %s of type %s instead.",
                                        key, key.getClass()),
                                e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            // Lookups use the exact runtime class, so a subclass of a registered class misses and
            // falls through to the next check.
            ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                // The encoder writes its fields into the braces opened here, through this object's
                // add methods.
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ValueEncoder scalarEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
            if (scalarEncoder != null) {
                scalarEncoder.encode(obj, this);
                return this;
            }
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(name);
                return this;
            }
            // Reached only for a non-Enum class that is in neither table, with an object already
            // opened. EncoderConfig's fallback, MapEntryEncoder type 0, throws an
            // EncodingException that names the class.
            jsonWriter.beginObject();
            fallbackEncoder.encode(obj, this);
            // the fallback encoder is not expected to return
            throw null;
        } catch (Throwable thrown) {
            // Rethrows the same Throwable unchanged, so an IOException from JsonWriter or an
            // EncodingException escapes even though encodeObject declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the name, then the value. With ignoreNullValues true, (null, "a") writes nothing and
     * (5, "a") writes "a":5. With it false, (null, "a") writes "a":null.
     */
    public final JsonObjectWriter encodeField(Object obj, String str) throws IOException {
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

    /** Ends the output: flushes what the JsonWriter holds to the underlying writer. */
    public final void finish() throws IOException {
        // Flushing does not close either writer, so the caller still owns and closes the
        // BufferedWriter.
        checkActive();
        jsonWriter.flush();
    }

    @Override
    public final ObjectEncoderContext add(String name, Object value) throws IOException {
        return encodeField(value, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        // Routes the value through add(double). The JsonWriter rejects NaN and infinities with
        // IllegalArgumentException, because it is never made lenient here.
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor key, float value) throws IOException {
        return add(key.getName(), (double) value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor key, double value) throws IOException {
        return add(key.getName(), value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor key, int value) throws IOException {
        return add(key.getName(), value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor key, boolean value) throws IOException {
        return add(key.getName(), value);
    }

    /** Writes the object's fields into the object being written, without braces of its own. */
    @Override
    public final ObjectEncoderContext inline(Object value) throws IOException {
        // Only object encoders apply here. A null value, or a class without an object encoder,
        // throws an EncodingException; for a null value the type name is given as "null".
        ObjectEncoder objectEncoder = value == null ? null : (ObjectEncoder) objectEncoders.get(value.getClass());
        if (objectEncoder == null) {
            throw new EncodingException("Couldn't find encoder for type "
                    + (value == null ? null : value.getClass().getCanonicalName()));
        }
        // There is no beginObject here, so the fields land in whatever object the caller has open;
        // inline needs an enclosing object.
        objectEncoder.encode(value, this);
        return this;
    }

    /** This writer has no child contexts (active stays true), so nested objects are not written. */
    @Override
    public final ObjectEncoderContext nested(String name) throws IOException {
        throw new EncodingException("Nested contexts are not supported by this writer: " + name);
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor key) throws IOException {
        return nested(key.getName());
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        return add((double) value);
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        checkActive();
        jsonWriter.value((long) value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        checkActive();
        // A null array writes JSON null. Otherwise the bytes become one NO_WRAP Base64 string, the
        // same form encodeObject uses.
        if (bytes == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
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
        // The unchecked cast to T is erased at runtime, so the throwable passes through as it is.
        // The declared RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
