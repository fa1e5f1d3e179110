package H0

/**
 * The two Play Billing classes the billing code names by their shrunk names (H0.b, H0.n_2): the
 * real library's BillingClient and ProductDetails.
 */
typealias b = com.android.billingclient.api.BillingClient

typealias n_2 = com.android.billingclient.api.ProductDetails
