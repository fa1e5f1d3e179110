/*
 * Encodes according to a type code fixed at construction. Code 1 writes a Map.Entry as two fields
 * through the context's add method. Code 0, and any other code, throws an EncodingException naming
 * the object's class. EncoderConfig uses code 0 as its fallback for unregistered classes.
 */
package json;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {

    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    // type 1 writes a map entry as key and value fields; every other type has no encoder
    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        switch (type) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // These casts fail with ClassCastException unless obj is a Map.Entry and writer is
                // an ObjectEncoderContext.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext valueWriter = (ObjectEncoderContext) writer;
                valueWriter.add(w2.e.g, entry.getKey());
                valueWriter.add(w2.e.h, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
