// Stand-in for the form of Glide's DataFetcher that the merged app.api.call.TaggedHolder reaches:
// the app's build passes the data source as an int code (the enum's ordinal + 1) instead of the
// DataSource enum.
package com.bumptech.glide.load.data;

public interface e<T> extends DataFetcher<T> {
    /** The data source as an int code: DataSource ordinal + 1. */
    default int c() {
        return getDataSource().ordinal() + 1;
    }
}
