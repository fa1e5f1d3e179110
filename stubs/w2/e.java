// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext (package-private there), which
// app.component.ConstraintHelper.encode (datatransport's ProtoEncoderDoNotUse, inlined) creates under
// R8's names: a = the output stream, b = the object encoders, c = the value encoders, d = the
// fallback encoder; f = its UTF-8 charset; g/h = its map key/value descriptors (json.MapEntryEncoder). Only these members are called.
package w2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public final class e {
    public static final Charset f = Charset.forName("UTF-8");
    // Field descriptors of a map entry's key (tag 1) and value (tag 2).
    public static final FieldDescriptor g =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor h =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    public final OutputStream a;
    public final Map b;
    public final Map c;
    public final ObjectEncoder d;

    public e(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.a = output;
        this.b = objectEncoders;
        this.c = valueEncoders;
        this.d = fallbackEncoder;
    }
}
