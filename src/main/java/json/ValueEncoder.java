/*
 * Writes a String (type 0) or, for any other type code, a Boolean as a bare JSON value through the
 * context's add method; EncoderConfig builds one of each.
 */
package json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoderContext;

public final class ValueEncoder implements com.google.firebase.encoders.ValueEncoder {

    public final int type;

    public ValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        switch (type) {
            case 0:
                String s = (String) obj;
                ((ValueEncoderContext) writer).add(s);
                break;
            default:
                Boolean bool = (Boolean) obj;
                ((ValueEncoderContext) writer).add(bool);
        }
    }
}
