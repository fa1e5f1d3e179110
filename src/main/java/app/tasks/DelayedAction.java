package app.tasks;

import kotlin.jvm.functions.Function3;
import kotlin.reflect.KProperty;

/**
 * An observable property: holds value (null at first), and each setValue hands the property, the
 * previous and the new value to the change callback, after the new value is stored.
 */
public final class DelayedAction {
    public final Function3 onChange;
    public Object value;

    /** defaults: the mask of the arguments left at their defaults (the initial value, null). */
    public DelayedAction(Function3 onChange, int defaults) {
        this.onChange = onChange;
    }

    public final Object getValue(KProperty property) {
        return this.value;
    }

    public final void setValue(KProperty property, Object newValue) {
        Object previous = this.value;
        this.value = newValue;
        this.onChange.invoke(property, previous, newValue);
    }
}
