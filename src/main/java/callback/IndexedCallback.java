package callback;

import timepicker.ValidationCallback;

/**
 * Validation callback PickerHelper gives its date picker (kind 2). It is built with no target,
 * so there is no dialog for it to reach; a validity change is only recorded.
 */
public final class IndexedCallback implements ValidationCallback {
    public final int kind;
    public boolean valid = true;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onValidationChanged(boolean valid) {
        this.valid = valid;
    }
}
