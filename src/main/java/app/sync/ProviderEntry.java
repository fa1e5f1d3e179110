/*
 * Pairs a required, non-null LoadTrigger provider with the time given at construction and two
 * flags; a new entry starts active and not modified.
 */
package app.sync;

import app.adapter.LoadTrigger;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderEntry {
    public final long createdAt;
    public final LoadTrigger provider;
    public boolean active;
    public boolean modified;

    public ProviderEntry(long j, LoadTrigger loadTrigger) {
        Intrinsics.checkNotNullParameter(loadTrigger, "provider");
        this.createdAt = j;
        this.provider = loadTrigger;
        this.active = true;
    }
}
