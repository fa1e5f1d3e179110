package app.uri;

import androidx.work.Constraints;

import java.util.LinkedHashSet;
import java.util.Set;

/** The content-uri triggers read back from their serialized form (AppHelpers.deserializeUris). */
public final class UriListState {
    public final Set<Constraints.ContentUriTrigger> entries = new LinkedHashSet<>();
}
