// Stand-in for the BSON library's EncoderContext (not on the class path), which a stream.Observable
// codec receives; codec.core.LazyCodec only hands it on.
package encoding;

public final class EncoderContext {
}
