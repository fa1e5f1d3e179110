package app.accent;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The accent state of one screen (an activity or a ThemedContext fragment): its colour spec and
 * whether the screen is ready and showing it. update() hands the spec's colour to the screen.
 */
public final class LoadHandle {
    public final Object owner;
    public ThemeColorSpec colorSpec;
    /** When false, the screen only takes the spec's own parts and keeps its accent. */
    public boolean autoRefresh = true;
    public boolean ready;
    public boolean active;

    public LoadHandle(Object owner) {
        this.owner = owner;
    }

    public Context getContext() {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return null;
    }

    /** Starts showing the spec once the screen is ready. */
    public void load() {
        if (ready) {
            active = true;
            update();
        }
    }

    public void update() {
        ThemeColorSpec spec = colorSpec;
        if (!active || spec == null || !(owner instanceof ThemedContext)) {
            return;
        }
        ThemedContext context = (ThemedContext) owner;
        context.applyColorSet(spec, spec.getColor(context.isNightMode()), autoRefresh);
    }

    /** Stops a pending or running load; the spec stays for the next load. */
    public void cancel() {
        active = false;
    }

    /** Lets go of the spec's load when the spec changes. */
    public void release() {
        active = false;
    }
}
