package tint;

// Holder of the three colors used for switch track tints.
public final class TintStatePalette {
	public int normalColor;
	/**
	 * Only this color's alpha is read for the checked track entry.
	 */
	public int activeColor;
	public int disabledColor;
}
