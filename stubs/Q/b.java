// Stand-in for the state of AndroidX's CursorAdapter that the shrunk build names Q.b (its fields
// are protected there, so haptic.SettingsObserver kind 1, the adapter's content observer, cannot
// reach them): d data valid, e auto-requery, f the cursor.
package Q;

import android.database.Cursor;

public abstract class b {
    public boolean d;
    public boolean e;
    public Cursor f;
}
