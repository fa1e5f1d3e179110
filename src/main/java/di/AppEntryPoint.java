package di;

/**
 * The application's injector: the singleton component implements it.
 */
public interface AppEntryPoint {
}
