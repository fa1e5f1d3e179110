// Stand-in for the BSON library's CodecConfigurationException (not on the class path), which
// codec.core.CodecRegistryImpl throws when no provider has a codec for a class.
package factory;

public class CodecConfigurationException extends RuntimeException {
    public CodecConfigurationException(String message) {
        super(message);
    }
}
