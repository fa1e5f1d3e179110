/*
 * Writes keyed values, either a long or any object, and returns a writer so calls chain.
 */
package app.io2;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter putLong(FieldDescriptor key, long value) throws IOException;
    ValueWriter putValue(FieldDescriptor key, Object value) throws IOException;
}
