// Stand-in for the BSON library's Codec interface (org.bson.codecs.Codec, not on the class path),
// as the project's copy of its codec registry (codec.core.*, factory.*) names it: a codec writes a
// value to a document writer. Only the member called (encode) is here.
package stream;

import encoding.EncoderContext;

public interface Observable {
    void encode(DocWriter writer, EncoderContext context, Object value);
}
