package app.extras;

public final class ExtrasBundle extends BaseExtras {
    public ExtrasBundle() {
        // Starts with the entries of ExtrasDefaults.EMPTY.
        this(ExtrasDefaults.EMPTY);
    }

    public ExtrasBundle(BaseExtras baseExtras) {
        // Copies the entries into this instance's map at construction.
        this.values.putAll(baseExtras.values);
    }
}
