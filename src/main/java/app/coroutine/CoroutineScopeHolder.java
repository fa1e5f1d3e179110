package app.coroutine;

/**
 * The injector of one service: the service component implements it, and nothing else.
 */
public interface CoroutineScopeHolder {
}
