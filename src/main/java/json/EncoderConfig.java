/*
 * Holds the two class-keyed encoder tables a JSON writer consults, plus the fallback encoder and
 * the null-skipping flag. Each registration puts the class in one table and removes it from the
 * other, so a class never sits in both tables. The constructor seeds String, Boolean and Date as
 * value encoders the same way.
 */
package json;

import java.util.Date;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoder;

public final class EncoderConfig implements com.google.firebase.encoders.config.EncoderConfig {

    public static final MapEntryEncoder THROWING_ENCODER;
    public static final ValueEncoder STRING_ENCODER;
    public static final ValueEncoder BOOLEAN_ENCODER;
    public static final DateEncoder DATE_ENCODER;

    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Used for a class found in neither table; THROWING_ENCODER (type code 0) raises an
     * EncodingException that names the class.
     */
    public final MapEntryEncoder fallbackEncoder = THROWING_ENCODER;
    public boolean ignoreNullValues;

    static {
        THROWING_ENCODER = new MapEntryEncoder(0);
        STRING_ENCODER = new ValueEncoder(0);
        BOOLEAN_ENCODER = new ValueEncoder(1);
        DATE_ENCODER = new DateEncoder();
    }

    public EncoderConfig() {
        objectEncoders = new HashMap<>();
        valueEncoders = new HashMap<>();
        ignoreNullValues = false;
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    /**
     * Registering an object encoder drops any value encoder for the same class, for example the
     * seeded String entry.
     */
    public final com.google.firebase.encoders.config.EncoderConfig registerEncoder(Class clazz, ObjectEncoder objectEncoder) {
        objectEncoders.put(clazz, objectEncoder);
        valueEncoders.remove(clazz);
        return this;
    }

    /**
     * Registering a value encoder replaces an object encoder for the same class. Returns this so
     * calls can be chained.
     */
    public final com.google.firebase.encoders.config.EncoderConfig registerEncoder(Class clazz, com.google.firebase.encoders.ValueEncoder valueEncoder) {
        valueEncoders.put(clazz, valueEncoder);
        objectEncoders.remove(clazz);
        return this;
    }
}
