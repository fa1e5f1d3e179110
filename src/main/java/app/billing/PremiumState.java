package app.billing;

/**
 * The premium state that BillingManager computes from the purchases (onPurchasesUpdated) and
 * restores from preferences: expiresAt is when the latest one-month "pro_month_1" purchase runs
 * out (0 for none), status is 1 for an auto-renewing "sub_month_1" subscription, 2 for one that
 * does not renew, 0 for none. Premium holds while a subscription is present or the month has not
 * run out. Callers read the same values under other names (purchaseTime, purchases; source,
 * responseCode; active). Two states are equal when both values are.
 */
public final class PremiumState {
    public final long expiresAt;
    public final int status;
    public final boolean premium;

    public final boolean active;
    public final long purchaseTime;
    public final long purchases;
    public final int source;
    public final int responseCode;

    public PremiumState(long expiresAt, int status) {
        this.expiresAt = expiresAt;
        this.status = status;
        this.premium = status != 0 || System.currentTimeMillis() < expiresAt;
        this.active = premium;
        this.purchaseTime = expiresAt;
        this.purchases = expiresAt;
        this.source = status;
        this.responseCode = status;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PremiumState)) {
            return false;
        }
        PremiumState state = (PremiumState) other;
        return expiresAt == state.expiresAt && status == state.status;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(expiresAt) * 31 + status;
    }
}
