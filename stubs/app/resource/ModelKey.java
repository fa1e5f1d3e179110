// Stand-in for Glide's ModelCache.ModelKey (private in com.bumptech.glide.load.model), as
// app.loader.TimeoutUrlLoader (its HttpGlideUrlLoader copy) uses it: keys are taken from the shared
// pool QUEUE by get(model) and offered back to it once used. Equal when their models are equal.
package app.resource;

import java.util.ArrayDeque;

public final class ModelKey {
    public static final ArrayDeque QUEUE = new ArrayDeque(0);

    public Object model;

    private ModelKey() {
    }

    public static ModelKey get(Object model) {
        ModelKey key;
        synchronized (QUEUE) {
            key = (ModelKey) QUEUE.poll();
        }
        if (key == null) {
            key = new ModelKey();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && model.equals(((ModelKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
