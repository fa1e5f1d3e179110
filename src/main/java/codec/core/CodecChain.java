/*
 * Records the chain of classes being resolved, with each node pointing to the node that requested
 * it. create walks up the chain, and if the requested class is already present the type is
 * recursive. In that case a LazyCodec is returned so the lookup waits until encoding; otherwise
 * the registry looks the class up with a child node appended.
 */
package codec.core;

import factory.SimpleFactory;

import stream.Observable;

public final class CodecChain implements SimpleFactory {
    public final CodecChain parent;
    public final Class type;
    public final CodecRegistryImpl registry;

    public CodecChain(CodecRegistryImpl codecRegistryImpl, Class cls) {
        this.type = cls;
        this.parent = null;
        this.registry = codecRegistryImpl;
    }

    public CodecChain(CodecChain codecChain, Class cls) {
        this.parent = codecChain;
        this.type = cls;
        this.registry = codecChain.registry;
    }

    @Override // factory.SimpleFactory
    public final Observable create(Class cls) {
        Boolean bool = Boolean.FALSE;
        CodecChain current = this;
        while (true) {
            if (current == null) {
                break;
            } else if (current.type.equals(cls)) {
                bool = Boolean.TRUE;
                break;
            } else {
                current = current.parent;
            }
        }
        if (bool.booleanValue()) {
            return new LazyCodec(this.registry, cls);
        }
        CodecRegistryImpl registry = this.registry;
        return registry.lookupCodec(new CodecChain(this, cls));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CodecChain.class != obj.getClass()) {
            return false;
        }
        CodecChain other = (CodecChain) obj;
        if (!this.type.equals(other.type)) {
            return false;
        }
        CodecChain ownParent = this.parent;
        CodecChain otherParent = other.parent;
        // Parents are compared recursively, so two chains are equal only when every ancestor type
        // matches pairwise, and after that the registries must also be equal.
        if (ownParent != null ? ownParent.equals(otherParent) : otherParent == null) {
            return this.registry.equals(other.registry);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CodecChain parent = this.parent;
        // The result works out to type + 31*providers + 961*parent, with the parent's hash counted
        // as 0 at the root.
        return this.type.hashCode() + ((this.registry.providers.hashCode() + ((parent != null ? parent.hashCode() : 0) * 31)) * 31);
    }
}
