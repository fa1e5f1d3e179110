/*
 * Finds codecs for classes by asking an ordered list of providers and caching the outcome for each
 * class. lookupCodec is the shared path: create(Class) starts it with a root CodecChain, while
 * CodecChain.create calls it with extended chains. The two-argument create asks the providers
 * directly, caches nothing, and returns null when no provider answers.
 */
package codec.core;

import app.helpers.AppHelpers;

import app.work.CodecCache;

import factory.AdapterFactory;
import factory.CodecConfigurationException;
import factory.SimpleFactory;

import stream.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CodecRegistryImpl implements SimpleFactory, AdapterFactory {
    public final CodecCache cache = new CodecCache(6);
    public final ArrayList providers;

    public CodecRegistryImpl(List list) {
        // A null or empty provider list fails this check. The list is then copied, so later
        // changes to the caller's list are not seen here.
        AppHelpers.checkState("codecProviders must not be null or empty", list != null && list.size() > 0);
        this.providers = new ArrayList(list);
    }

    @Override // factory.SimpleFactory
    public final Observable create(Class cls) {
        return lookupCodec(new CodecChain(this, cls));
    }

    @Override // factory.AdapterFactory
    public final Observable create(CodecChain codecChain, Class cls) {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            Observable codec = ((AdapterFactory) it.next()).create(codecChain, cls);
            if (codec != null) {
                return codec;
            }
        }
        return null;
    }

    public final Observable lookupCodec(CodecChain codecChain) {
        Class cls = codecChain.type;
        CodecCache codecCache = this.cache;
        ConcurrentHashMap map = (ConcurrentHashMap) codecCache.map;
        // The cache is keyed by class only, so the chain passed on the first lookup of a class
        // decides the result of every later lookup for that class.
        if (!map.containsKey(cls)) {
            Iterator it = this.providers.iterator();
            while (it.hasNext()) {
                Observable codec = ((AdapterFactory) it.next()).create(codecChain, cls);
                if (codec != null) {
                    map.put(cls, new SomeOption(codec));
                    return codec;
                }
            }
            // A miss is cached as Option.NONE, so later lookups of that class throw straight away
            // without asking the providers again.
            map.put(cls, Option.NONE);
        }
        if (map.containsKey(cls)) {
            Option option = (Option) map.get(cls);
            if (!option.isNone()) {
                return (Observable) option.getValue();
            }
        }
        // Reached when every provider returned null, either on this call or on an earlier one.
        throw new CodecConfigurationException("Can't find a codec for " + cls + ".");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CodecRegistryImpl.class != obj.getClass()) {
            return false;
        }
        CodecRegistryImpl other = (CodecRegistryImpl) obj;
        ArrayList ownProviders = this.providers;
        if (ownProviders.size() != other.providers.size()) {
            return false;
        }
        int i = 0;
        while (true) {
            ArrayList currentProviders = this.providers;
            if (i >= currentProviders.size()) {
                return true;
            }
            // Providers are matched by class at each position, not by instance, so two registries
            // built from fresh instances of the same provider types are equal.
            if (((AdapterFactory) currentProviders.get(i)).getClass() != ((AdapterFactory) other.providers.get(i)).getClass()) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final int hashCode() {
        return this.providers.hashCode();
    }
}
