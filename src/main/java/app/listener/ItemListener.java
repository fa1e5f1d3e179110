package app.listener;

/**
 * The injector of one service: the service component implements it, and nothing else.
 */
public interface ItemListener {
}
