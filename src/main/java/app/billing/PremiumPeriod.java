package app.billing;

/**
 * How long a one-time "pro_month_1" purchase lasts (BillingManager.onPurchasesUpdated adds it to
 * the purchase time).
 */
public enum PremiumPeriod {
    MONTH
}
