package app.accent;

/**
 * The injector of one fragment: the fragment component implements it, and nothing else.
 */
public interface AccentController {
}
