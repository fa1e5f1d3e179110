/*
 * Stands in for a codec whose class is still being resolved. On the first encode call it asks the
 * registry for the real codec, keeps it in a volatile field, and passes every encode on to it.
 */
package codec.core;

import encoding.EncoderContext;

import factory.SimpleFactory;

import stream.DocWriter;
import stream.Observable;

public final class LazyCodec implements Observable {
    public volatile Observable codec;
    public final SimpleFactory registry;
    public final Class type;

    public LazyCodec(SimpleFactory simpleFactory, Class cls) {
        this.registry = simpleFactory;
        this.type = cls;
    }

    @Override // stream.Observable
    public final void encode(DocWriter docWriter, EncoderContext encoderContext, Object value) {
        if (this.codec == null) {
            this.codec = this.registry.create(this.type);
        }
        this.codec.encode(docWriter, encoderContext, value);
    }
}
