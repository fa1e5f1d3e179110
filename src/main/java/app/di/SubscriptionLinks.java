package app.di;

/**
 * Holds a constant only. It is abstract, so it cannot be instantiated directly.
 */
public abstract class SubscriptionLinks {
    /**
     * Opens the subscription management page of the store.
     */
    public static final String SUBSCRIPTION_URL =
            "https://play.google.com/store/account/subscriptions?sku=sub_month_1&package=io.leao.nap";
}
