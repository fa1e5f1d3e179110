package entry;

/**
 * The entry point that the application keeps in {@code NapApp.entryPoint}: the singleton
 * component implements it.
 */
public interface LogTag {
}
