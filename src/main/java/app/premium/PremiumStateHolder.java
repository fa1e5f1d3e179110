/*
 * Pairs a PremiumBaseFragment owner with a mutable PremiumState slot, initially null.
 */
package app.premium;

import app.billing.PremiumState;

public final class PremiumStateHolder {
    public final PremiumBaseFragment owner;
    public PremiumState state;

    public PremiumStateHolder(PremiumBaseFragment fragment) {
        this.owner = fragment;
    }
}
