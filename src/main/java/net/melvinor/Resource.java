/*
 * Holds a URL, a BatchedLogRequest payload and a name in final fields that only the constructor
 * sets.
 */
package net.melvinor;

import java.net.URL;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

public final class Resource {
    public final URL url;
    public final BatchedLogRequest payload;
    public final String name;

    public Resource(URL url, BatchedLogRequest payload, String name) {
        this.payload = payload;
        this.url = url;
        this.name = name;
    }
}
