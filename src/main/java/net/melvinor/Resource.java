package net.melvinor;

import java.net.URL;

import m1.i_2;

public final class Resource {
    public final URL url;
    public final i_2 payload;
    public final String name;

    /**
     * Keeps all three values exactly as given, with no null checks.
     */
    public Resource(URL url, i_2 payload, String name) {
        this.payload = payload;
        this.url = url;
        this.name = name;
    }
}
