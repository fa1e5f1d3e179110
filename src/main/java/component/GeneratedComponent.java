package component;

import provider.ComponentHolder;

/**
 * Marks the application's singleton component.
 */
public interface GeneratedComponent extends ComponentHolder {
}
