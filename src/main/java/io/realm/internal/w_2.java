package io.realm.internal;

import java.util.Iterator;

/**
 * Small helpers that the shrinker pulled out of several classes into this one. Work states are
 * passed as numbers: 0 for none, then 1 ENQUEUED, 2 RUNNING, 3 SUCCEEDED, 4 FAILED, 5 BLOCKED and
 * 6 CANCELLED.
 */
public final class w_2 {
    private static final String[] STATES = {"null", "ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED"};

    private w_2() {
    }

    /** Whether the work state is finished: succeeded, failed or cancelled. */
    public static boolean a(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    /**
     * For a loop over elements of a type that is never created: takes the element and gives the
     * exception that its cast raises.
     */
    public static RuntimeException b(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }

    /** The prefix followed by the number, such as "+2". */
    public static String c(int number, String prefix) {
        return prefix + number;
    }

    /** The two strings joined. */
    public static String d(String first, String second) {
        return first + second;
    }

    /** The name of the work state. */
    public static String j(int state) {
        return state >= 0 && state < STATES.length ? STATES[state] : String.valueOf(state);
    }
}
