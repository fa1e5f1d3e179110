/*
 * Time units, each carrying a label resource and a length in milliseconds; e.g. HOUR's 3600000
 * equals 60 × MINUTE's 60000.
 */
package app.time;

public enum DurationUnit {
    MINUTE(2131755027, 60000L),
    HOUR(2131755026, 3600000L), DAY(2131755025, 86400000L);
    public final long durationMillis; // time in ms
    public final int labelRes; // plurals resource id

    DurationUnit(int pluralRes, long durationMillis) {
        this.durationMillis = durationMillis;
        this.labelRes = pluralRes;
    }
}
