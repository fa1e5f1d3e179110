package H0

/**
 * The Play Billing class the billing code names by its shrunk name H0.n_2: the real library's
 * ProductDetails. (H0.b, the client, is the stand-in in stubs/H0.)
 */
typealias n_2 = com.android.billingclient.api.ProductDetails
