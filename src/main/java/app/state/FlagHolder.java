/*
 * Immutable holder for one boolean flag set at construction.
 */
package app.state;

public final class FlagHolder
{
    public FlagHolder(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final boolean enabled;
}
