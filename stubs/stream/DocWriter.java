// Stand-in for the BSON library's BsonWriter (not on the class path), the writer that a
// stream.Observable codec encodes to; codec.core.LazyCodec only hands it on.
package stream;

public interface DocWriter {
}
