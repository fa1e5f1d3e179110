/*
 * Passes both constructor arguments unchanged to BaseProvider and adds no behavior.
 */
package app.loader;

import codec.provider.BaseProvider;

public final class IntentFilterHolder extends BaseProvider {
	public IntentFilterHolder(Object obj, Object obj2) {
		super(obj, obj2);
	}
}
