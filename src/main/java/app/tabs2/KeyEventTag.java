package app.tabs2;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Per-root state of unhandled key event dispatch before API 28, kept as a view tag: the views
 * with listeners, the view that captured each key code, and the last event seen (so that an
 * event is processed once).
 */
public final class KeyEventTag {
    public WeakHashMap<View, Boolean> viewsWithListeners;
    public SparseArray<WeakReference<View>> capturedKeys;
    public WeakReference<KeyEvent> lastDispatchedEvent;
}
