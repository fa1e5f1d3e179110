package json;

import java.io.IOException;

import app.io2.f_2;
import app.io2.g_2;

public final class ValueEncoder implements f_2 {

    public final int type;

    public ValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void a(Object obj, Object writer) throws IOException {
        // Type 0 writes strings. Every other type casts to Boolean, so passing a non-Boolean
        // object fails with ClassCastException.
        switch (type) {
            case 0:
                String s = (String) obj;
                ((g_2) writer).a(s);
                break;
            default:
                Boolean bool = (Boolean) obj;
                ((g_2) writer).b(bool);
        }
    }
}
