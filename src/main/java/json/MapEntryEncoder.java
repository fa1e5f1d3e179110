package json;

import java.io.IOException;
import java.util.Map;

import app.io2.d_2;

public final class MapEntryEncoder implements d_2 {

    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    // type 1 writes a map entry as key and value fields; every other type has no encoder
    @Override
    public final void a(Object obj, Object writer) throws IOException {
        switch (type) {
            case 0:
                // Type 0 serves as the shared fallback, so any class without a registered encoder
                // ends here.
                throw new t2.b("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                t2.e valueWriter = (t2.e) writer;
                // The key field is always written before the value field.
                valueWriter.d(w2.e.g, entry.getKey());
                valueWriter.d(w2.e.h, entry.getValue());
                return;
            default:
                throw new t2.b("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
