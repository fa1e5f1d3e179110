// Stand-in for a library registry whose removal runnable is merged into DispatchRunnable (kind 13;
// the library keeps the registry private): one registered entry, whose value holds the key map in
// first, and the lock that guards that map.
package app.registry

import app.api.call.TaggedHolder

class Registry(@JvmField val entry: Map.Entry<RegistryKey, TaggedHolder>) {
    @JvmField
    val lock = Any()
}

/** A key in a registry's map. */
data class RegistryKey(val name: String)
