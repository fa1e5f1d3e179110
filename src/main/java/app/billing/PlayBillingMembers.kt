package app.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.json.JSONObject

// The Play Billing 7.1.1 members that the billing code reads under their shrunk names, on the real
// library classes (Purchase, ProductDetails and its offers), through their public getters.

/** The purchase's JSON (Purchase.c). */
internal val Purchase.c: JSONObject
    get() = JSONObject(originalJson)

/** The product's parsed JSON (ProductDetails.b); the class shows it only in its toString(). */
internal val ProductDetails.b: JSONObject
    get() = JSONObject(toString().substringAfter("parsedJson=").substringBefore(", productId='"))

internal val ProductDetails.c: String
    get() = productId

internal val ProductDetails.d: String
    get() = productType

/** The product's SKU details token. */
internal val ProductDetails.f: String
    get() = b.optString("skuDetailsToken")

/** The product's serialized doc id. */
internal val ProductDetails.g: String
    get() = b.optString("serializedDocid")

internal val ProductDetails.h: List<ProductDetails.SubscriptionOfferDetails>?
    get() = subscriptionOfferDetails

internal fun ProductDetails.a(): ProductDetails.OneTimePurchaseOfferDetails? = oneTimePurchaseOfferDetails

/** The one-time offer's token (the library has no getter for it but this public one). */
internal val ProductDetails.OneTimePurchaseOfferDetails.b: String?
    get() = zzb()

internal val ProductDetails.SubscriptionOfferDetails.a: String
    get() = offerToken
