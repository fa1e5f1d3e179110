/*
 * Connects the app to a billing client and keeps a premium state derived from the user's
 * purchases. queryProductDetails and consumePurchases pass a CompletableDeferred-backed callback
 * to the client and suspend until it is completed. launchPurchaseFlow checks the product
 * parameters, builds a request Bundle and starts ProxyBillingActivity with the PendingIntent the
 * client returns. onPurchasesUpdated filters purchases, queues a PurchaseCollector on billingQueue
 * when some are unacknowledged, derives an expiry time and a status index, and hands them to
 * updatePremiumState. That method replaces premiumState, saves it to SharedPreferences and pushes
 * it to each registered PremiumStateHolder.
 */
package app.billing

import org.threeten.bp.ZonedDateTime as t_2
import org.threeten.bp.Instant as f_2
import org.threeten.bp.ZoneId as q_2
import app.compat.AppUtilsKt.recreateActivity
import app.compat.AppUtilsKt.toEpochMillis
import app.connection.BillingConnection
import app.data.ActionWrapper
import app.premium.PremiumStateHolder
import app.realm.RealmFlowHolder
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.L0_2
import com.google.android.gms.internal.play_billing.o_2
import io.leao.nap.NapApp
import kotlinx.coroutines.CompletableDeferred
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max

/**
 * Built with the app, a RealmFlowHolder and the preferences that hold the last saved premium
 * state, so premiumState is restored at construction and defaults to 0 and 0 when nothing was
 * stored.
 */
class BillingManager(context: NapApp, val processScope: RealmFlowHolder, sharedPreferences: SharedPreferences) {

    val app: NapApp = context

    /**
     * Queue for PurchaseQuerier and PurchaseCollector jobs; it is given this manager, so queued
     * work can call back into it.
     */
    @JvmField
    val billingQueue = BillingConnection(this, ActionWrapper(4, this))

    /**
     * Latest filtered list from onPurchasesUpdated, without purchases whose purchaseState is 4;
     * null until that method first runs.
     */
    var purchases: ArrayList<Purchase>? = null
    /**
     * Read from the same two keys that updatePremiumState writes, so the last known state is
     * available before any purchase update arrives.
     */
    @JvmField
    var premiumState: PremiumState = PremiumState(sharedPreferences.getLong("18_key", 0), sharedPreferences.getInt("17_key", 0))
    /**
     * Holders that updatePremiumState brings up to date. Being a HashSet, a holder added twice is
     * updated once, and the update order is unspecified.
     */
    @JvmField
    val premiumListeners = HashSet<PremiumStateHolder>()

    /** Where premiumState is kept between starts: expiresAt under "18_key", status under "17_key". */
    private val preferences: SharedPreferences = sharedPreferences

    /**
     * Works through the purchases strictly one at a time. For each one it reads a token, puts it
     * into a holder, hands holder and callback to billingClient, and awaits the deferred before
     * moving on. A failure on one purchase does not stop the loop, but an exception thrown while
     * building the request ends it, and the remaining purchases are not processed.
     */
    suspend fun consumePurchases(billingClient: H0.b, list: ArrayList<Purchase>) {
        for (purchase in list) {
            val json = purchase.c
            // Prefers the "token" field and falls back to "purchaseToken"; when both are missing
            // the result is an empty string, which ends in the TextUtils.isEmpty branch below.
            val string = json.optString("token", json.optString("purchaseToken"))
            if (string == null) throw IllegalArgumentException("Purchase token must be set")
            val holder = H0.a_2()
            holder.b = string
            val completableDeferred = CompletableDeferred<H0.g_2>()
            val callback = H0.c_2(completableDeferred)
            // Only the first matching condition applies. Each of these branches reports its own
            // preset H0.v_2 result with a code pair to billingClient.f.D, then passes that result
            // to the callback instead of dispatching a request.
            if (!billingClient.a()) {
                val billingResult = H0.v_2.j
                billingClient.f.D(I0.a_2.t0(2, 3, billingResult))
                callback.a(billingResult)
            } else if (TextUtils.isEmpty(holder.b)) {
                o_2.e("BillingClient", "Please provide a valid purchase token.")
                val billingResult = H0.v_2.g
                billingClient.f.D(I0.a_2.t0(26, 3, billingResult))
                callback.a(billingResult)
            } else if (!billingClient.l) {
                val billingResult = H0.v_2.b
                billingClient.f.D(I0.a_2.t0(27, 3, billingResult))
                callback.a(billingResult)
            } else if (billingClient.f(
                    H0.y_2(billingClient, holder, callback, 2),
                    30000L,
                    A0.d_2(billingClient, callback, 6, false),
                    billingClient.c()
                ) == null
            ) {
                // Taken when billingClient.f returns null for the dispatched request. The result
                // then comes from billingClient.e() instead of a preset constant.
                val billingResult = billingClient.e()
                billingClient.f.D(I0.a_2.t0(25, 3, billingResult))
                callback.a(billingResult)
            }
            // Suspends until the deferred given to the callback is completed. Cancelling the
            // calling coroutine ends the wait with a CancellationException.
            completableDeferred.await()
        }
    }

    /**
     * Runs synchronously and blocks the calling thread for up to 5000 ms while it waits on the
     * client's future. The returned Boolean is whether the code b of the result it ends with
     * equals 0. On the launch path that result is H0.v_2.i. Every other path first passes its
     * result to billingClient.d.
     */
    fun launchPurchaseFlow(
        billingClient: H0.b,
        activity: Activity,
        productDetails: H0.n_2,
    ): Boolean {
        // Builds one params object per entry of productDetails.h and takes offer.a as the offer
        // token. A null h gives an empty list, which the fallback below handles.
        val productDetailsParamsList = productDetails.h?.map { offer ->
            val params = A1.g_2(11, false)
            params.e = productDetails
            if (productDetails.a() != null) {
                params.f = productDetails.a()!!.b
            }
            params.f = offer.a
            if (params.e == null) {
                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            }
            // A null offer.a throws here, before the params object is wrapped in H0.e, so one bad
            // offer aborts the whole launch.
            if (offer.a == null) {
                throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
            }
            H0.e(params)
        }?: emptyList()
        // With no offers, one params object is built from productDetails.a()!!.b alone. If
        // productDetails.a() is null, params.f stays null and the check below throws
        // NullPointerException.
        val paramsList: List<H0.e> = if(productDetailsParamsList.isEmpty()) {
            val params = A1.g_2(11, false)
            params.e = productDetails
            if (productDetails.a() != null) {
                params.f = productDetails.a()!!.b
            }
            if (params.e == null) {
                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            }
            if (params.f == null) {
                throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
            }
            listOf(H0.e(params))
        }else{
            productDetailsParamsList
        }
        val isEmpty = paramsList.isEmpty()
        if (isEmpty) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        // The first entry is the reference: each later entry must have the same product type d
        // unless it is "play_pass_subs". For example, "subs" followed by "inapp" throws, while
        // "subs" followed by "play_pass_subs" passes.
        val productDetailsParams = paramsList[0]
        for (i in paramsList.indices) {
            val productDetailsParams2 = paramsList[i]
            if (productDetailsParams2 == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val productDetails = productDetailsParams2.a
                if (productDetails.d != productDetailsParams.a.d
                    && productDetails.d != "play_pass_subs"
                ) {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // The package name check is skipped for any pair where the first entry or the current
        // entry is "play_pass_subs". The first entry is compared with itself and always passes.
        val optString = productDetailsParams.a.b.optString("packageName")
        for (productDetailsParams3 in paramsList) {
            if (productDetailsParams.a.d != "play_pass_subs" && productDetailsParams3.a.d != "play_pass_subs" && optString != productDetailsParams3.a.b.optString(
                    "packageName"
                )
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val newBuilder = H0.f_2()
        // True when the first product's JSON has a non-empty packageName. In that case the launch
        // later requires billingClient.k.
        newBuilder.a =
            !isEmpty && !paramsList[0].a.b.optString("packageName").isEmpty()
        val isEmpty2 = TextUtils.isEmpty(null)
        val isEmpty3 = TextUtils.isEmpty(null)
        if ((!isEmpty2 || !isEmpty3) && !TextUtils.isEmpty(null)) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        newBuilder.b = B1.f_2(2)
        newBuilder.d = ArrayList<Any>()
        // The checked list is stored on the builder, and the steps below read it back as
        // productDetailsParamsList.
        newBuilder.c = L0_2.m(paramsList)
        // Each failure from here on follows one pattern: log, report a preset result with a code
        // pair to billingClient.f.D, pass the result to billingClient.d, and return whether its
        // code b is 0.
        if (!billingClient.a()) {
            val billingResult = H0.v_2.j
            billingClient.f.D(
                I0.a_2.t0(
                    2,
                    2,
                    billingResult
                )
            )
            billingClient.d(billingResult)
            return billingResult.b == 0
        } else {
            // newBuilder.d was set to an empty list above, so on this path arrayList is empty and
            // execution goes on in the else branch.
            val arrayList = ArrayList(newBuilder.d as ArrayList<*>)
            val productDetailsParamsList = newBuilder.c as L0_2<*>
            if (arrayList.firstOrNull() != null) {
                throw ClassCastException()
            } else {
                // The first params entry supplies productId and productType, both for the request
                // and for the capability checks that follow.
                val productDetailsParams4 = productDetailsParamsList.firstOrNull() as H0.e
                val productDetails2 = productDetailsParams4.a
                val productId = productDetails2.c
                val productType = productDetails2.d
                // The capability checks run in order and the first one that fails returns:
                // subscriptions need billingClient.i, a package name needs k, more than one item
                // in arrayList needs o, and a non-empty params list needs p.
                if (productType == "subs" && !billingClient.i) {
                    o_2.e("BillingClient", "Current client doesn't support subscriptions.")
                    val billingResult = H0.v_2.l
                    billingClient.f.D(
                        I0.a_2.t0(
                            9,
                            2,
                            billingResult
                        )
                    )
                    billingClient.d(billingResult)
                    return billingResult.b == 0
                } else if (newBuilder.a && !billingClient.k) {
                    o_2.e(
                        "BillingClient",
                        "Current client doesn't support extra params for buy intent."
                    )
                    val billingResult = H0.v_2.f
                    billingClient.f.D(
                        I0.a_2.t0(
                            18,
                            2,
                            billingResult
                        )
                    )
                    billingClient.d(billingResult)
                    return billingResult.b == 0
                } else if (arrayList.size > 1 && !billingClient.o) {
                    o_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                    val billingResult = H0.v_2.m
                    billingClient.f.D(
                        I0.a_2.t0(
                            19,
                            2,
                            billingResult
                        )
                    )
                    billingClient.d(billingResult)
                    return billingResult.b == 0
                } else if (!productDetailsParamsList.isEmpty() && !billingClient.p) {
                    o_2.e(
                        "BillingClient",
                        "Current client doesn't support purchases with ProductDetails."
                    )
                    val billingResult = H0.v_2.o
                    billingClient.f.D(
                        I0.a_2.t0(
                            20,
                            2,
                            billingResult
                        )
                    )
                    billingClient.d(billingResult)
                    return billingResult.b == 0
                } else {
                    // With billingClient.k set, a detailed request Bundle is built. Otherwise a
                    // short request carrying only productId and productType is sent. Both go
                    // through billingClient.f with a 5000 ms limit and billingClient.c, and yield
                    // the future awaited below.
                    val executeAsync =
                        if (billingClient.k) {
                            val pendingPurchasesEnabled = billingClient.l
                            val alternativeBillingEnabled = billingClient.s
                            val bundle = Bundle()
                            bundle.putString(
                                "playBillingLibraryVersion",
                                billingClient.b
                            )
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("obfuscatedProfileId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList(
                                    "skusToReplace",
                                    ArrayList(
                                        Arrays.asList(*arrayOfNulls<String>(1))
                                    )
                                )
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseToken", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("originalExternalTransactionId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null)
                            }
                            // Each flag is added only when true, so a missing key stands for
                            // false.
                            if (pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true)
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true)
                            }
                            // The params list fills the bundle. Every entry's offer token b goes
                            // into SKU_OFFER_ID_TOKEN_LIST, non-empty tokens f and doc ids g are
                            // collected, and entries after the first become additionalSkus with
                            // their types in matching order. For example, with three entries,
                            // additionalSkus holds the ids of entries 1 and 2.
                            if (arrayList.isEmpty()) {
                                // The capacity is size minus one because the first entry is left
                                // out. The list was checked non-empty earlier, so the capacity is
                                // never negative.
                                val arrayList2 = ArrayList<String>(productDetailsParamsList.size - 1)
                                val arrayList3 = ArrayList<String>(productDetailsParamsList.size - 1)
                                val arrayList4 = ArrayList<String>()
                                val arrayList5 = ArrayList<String>()
                                val arrayList6 = ArrayList<String>()
                                for (i3 in 0 until productDetailsParamsList.size) {
                                    val productDetailsParams5 = productDetailsParamsList[i3] as H0.e
                                    val productDetails3 = productDetailsParams5.a
                                    if (productDetails3.f.isNotEmpty()) {
                                        arrayList4.add(productDetails3.f)
                                    }
                                    arrayList5.add(productDetailsParams5.b)
                                    val serializedDocId = productDetails3.g
                                    if (!TextUtils.isEmpty(serializedDocId)) {
                                        arrayList6.add(serializedDocId)
                                    }
                                    if (i3 > 0) {
                                        arrayList2.add((productDetailsParamsList[i3] as H0.e).a.c)
                                        arrayList3.add((productDetailsParamsList[i3] as H0.e).a.d)
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList5)
                                // The optional lists are added only when non-empty, but
                                // SKU_OFFER_ID_TOKEN_LIST is always added on this branch, which
                                // the capability check below relies on.
                                if (arrayList4.isNotEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", arrayList4)
                                }
                                if (arrayList6.isNotEmpty()) {
                                    bundle.putStringArrayList(
                                        "SKU_SERIALIZED_DOCID_LIST",
                                        arrayList6
                                    )
                                }
                                if (arrayList2.isNotEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", arrayList2)
                                    bundle.putStringArrayList("additionalSkuTypes", arrayList3)
                                }
                            } else {
                                val arrayList7 = ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                val iterator = arrayList.iterator()
                                if (iterator.hasNext()) {
                                    throw io.realm.internal.w_2.b(iterator)
                                }
                                if (!arrayList7.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", arrayList7)
                                }
                                if (arrayList.size > 1) {
                                    val arrayList8 = ArrayList<String>(arrayList.size - 1)
                                    val arrayList9 = ArrayList<String>(arrayList.size - 1)
                                    if (1 < arrayList.size) {
                                        throw ClassCastException()
                                    }
                                    bundle.putStringArrayList("additionalSkus", arrayList8)
                                    bundle.putStringArrayList("additionalSkuTypes", arrayList9)
                                }
                            }
                            // SKU_OFFER_ID_TOKEN_LIST is present whenever the params-list branch
                            // ran, so in that case the request also needs billingClient.m.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                val billingResult = H0.v_2.n
                                billingClient.f.D(
                                    I0.a_2.t0(
                                        21,
                                        2,
                                        billingResult
                                    )
                                )
                                billingClient.d(billingResult)
                                return billingResult.b == 0
                            }
                            val productDetails4 = productDetailsParams4.a
                            // hasSkuPackageName decides both the skuPackageName entry and the
                            // request variant chosen below.
                            val hasSkuPackageName = !TextUtils.isEmpty(productDetails4.b.optString("packageName"))
                            if (hasSkuPackageName) {
                                val json = productDetails4.b
                                bundle.putString("skuPackageName", json.optString("packageName"))
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }
                            // When the launching activity carries a PROXY_PACKAGE extra, that
                            // package name and its installed versionName are forwarded. A package
                            // that is not installed is recorded as "package not found" instead of
                            // failing the launch.
                            val intent = activity.intent
                            if (intent == null) {
                                o_2.e("BillingClient", "Activity's intent is null.")
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                                bundle.putString("proxyPackage", stringExtra)
                                try {
                                    val packageManager = billingClient.e.packageManager
                                    bundle.putString(
                                        "proxyPackageVersion",
                                        packageManager.getPackageInfo(stringExtra!!, 0).versionName
                                    )
                                } catch (e: PackageManager.NameNotFoundException) {
                                    bundle.putString("proxyPackageVersion", "package not found")
                                }
                            }
                            // In choosing the first H0.z_2 argument, capability p takes precedence
                            // over n, and n over l. For example, with p false, n true, no package
                            // name and l true, the value is 9.
                            billingClient.f(
                                H0.z_2(
                                    billingClient,
                                    if (billingClient.p && !productDetailsParamsList.isEmpty()) 17 else if (billingClient.n && hasSkuPackageName) 15 else if (billingClient.l) 9 else 6,
                                    productId,
                                    productType,
                                    newBuilder,
                                    bundle
                                ),
                                5000L,
                                null,
                                billingClient.c
                            )
                        } else {
                            billingClient.f(
                                H0.y_2(
                                    billingClient,
                                    productId,
                                    productType,
                                    3
                                ), 5000L, null, billingClient.c
                            )
                        }
                    // Holds a timeout or cancellation, so both share the time-out report after the
                    // try. Any other exception returns from its own catch.
                    var exception: Exception? = null
                    try {
                        // Blocks for up to 5000 ms. The value is cast to Bundle, so a result that
                        // is not a Bundle throws ClassCastException and ends in the generic catch.
                        val obj = executeAsync.get(5000, TimeUnit.MILLISECONDS)
                        val bundle2 = obj as Bundle
                        val responseCode = o_2.a("BillingClient", bundle2)
                        val debugMessage = o_2.c("BillingClient", bundle2)
                        // A non-zero response code from the bundle becomes a new result carrying
                        // the bundle's debug message. That result is reported and passed to
                        // billingClient.d.
                        if (responseCode != 0) {
                            o_2.e("BillingClient", "Unable to buy item, Error response code: $responseCode")
                            val builder = H0.g_2.b()
                            builder.b = responseCode
                            builder.c = debugMessage
                            val billingResult2 = builder.a()
                            billingClient.f.D(
                                I0.a_2.t0(
                                    3,
                                    2,
                                    billingResult2
                                )
                            )
                            billingClient.d(billingResult2)
                            return billingResult2.b == 0
                        }
                        // The PendingIntent goes to ProxyBillingActivity under BUY_INTENT. The
                        // method returns right after starting that activity, without the purchase
                        // outcome.
                        val intent2 = Intent(activity, ProxyBillingActivity::class.java)
                        intent2.putExtra(
                            "BUY_INTENT",
                            bundle2.getParcelable<PendingIntent>("BUY_INTENT")
                        )
                        activity.startActivity(intent2)
                        return H0.v_2.i.b == 0
                    } catch (e2: TimeoutException) {
                        exception = e2
                    } catch (e2: CancellationException) {
                        exception = e2
                    } catch (e3: Exception) {
                        o_2.f(
                            "BillingClient",
                            "Exception while launching billing flow. Try to reconnect",
                            e3
                        )
                        val billingResult3 = H0.v_2.j
                        billingClient.f.D(
                            I0.a_2.t0(
                                5,
                                2,
                                billingResult3
                            )
                        )
                        billingClient.d(billingResult3)
                        return billingResult3.b == 0
                    }
                    // Reached only from the timeout and cancellation catches, which fall through
                    // instead of returning.
                    o_2.f(
                        "BillingClient",
                        "Time out while launching billing flow. Try to reconnect",
                        exception
                    )
                    val billingResult4 = H0.v_2.k
                    billingClient.f.D(
                        I0.a_2.t0(
                            4,
                            2,
                            billingResult4
                        )
                    )
                    billingClient.d(billingResult4)
                    return billingResult4.b == 0
                }
            }
        }
    }

    /**
     * Builds a query for one product and suspends until the callback completes the deferred.
     * Returns the product list when the result code b is 0 and null for any other code, so null
     * means failure, while a successful query can still return an empty list.
     */
    suspend fun queryProductDetails(
        billingClient: H0.b,
        productId: String,
        productType: String
    ): ArrayList<H0.n_2>? {
        val productListBuilder = J6.i_2(5)
        val productQueryBuilder = H0.q_2()
        productQueryBuilder.a= productId
        productQueryBuilder.b= productType

        // The "first_party" type is rejected before anything else, followed by the checks for a
        // missing id and a missing type.
        if ("first_party" == productType) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        } else if (productQueryBuilder.a == null) {
            throw IllegalArgumentException("Product id must be provided.")
        } else if (productQueryBuilder.b == null) {
            throw IllegalArgumentException("Product type must be provided.")
        } else {
            val productList = listOf(H0.r_2(productQueryBuilder))
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }else{
                val productTypes = HashSet<String>()
                for (productItem2 in productList) {
                    // "play_pass_subs" is kept out of the type set, so it can be combined with any
                    // one other type. For example, ["subs", "play_pass_subs"] gives one type and
                    // passes.
                    if (!"play_pass_subs".equals(productItem2.b)) {
                        productTypes.add(productItem2.b)
                    }
                }
                if (productTypes.size > 1) {
                    throw IllegalArgumentException("All products should be of the same product type.")
                }else{
                    productListBuilder.e = L0_2.m(productList)
                    val productDetailsParams = D0.g_2(productListBuilder)
                    val completableDeferred = CompletableDeferred<H0.o_2>()
                    val callback = H0.c_2(completableDeferred)
                    // Same dispatch pattern as consumePurchases, except that each failure branch
                    // passes an empty list along with its result through callback.b.
                    if (!billingClient.a()) {
                        val billingResult = H0.v_2.j
                        billingClient.f.D(I0.a_2.t0(2, 7, billingResult))
                        callback.b(billingResult, ArrayList())
                    } else if (!billingClient.p) {
                        o_2.e("BillingClient", "Querying product details is not supported.")
                        val billingResult = H0.v_2.o
                        billingClient.f.D(I0.a_2.t0(20, 7, billingResult))
                        callback.b(billingResult, ArrayList())
                    } else if (billingClient.f(
                            H0.y_2(billingClient, productDetailsParams, callback, 0),
                            30000L,
                            A0.d_2(billingClient, callback, 5, false),
                            billingClient.c()
                        ) == null
                    ) {
                        val billingResult = billingClient.e()
                        billingClient.f.D(I0.a_2.t0(25, 7, billingResult))
                        callback.b(billingResult, ArrayList())
                    }
                    val result = completableDeferred.await()
                    val billingResult = result.a
                    return if (billingResult.b == 0) result.b else null
                }
            }
        }
    }

    /**
     * Returns right after enqueueing on billingQueue a PurchaseQuerier that carries the id, the
     * type and onResult.
     */
    fun queryProductDetailsAsync(
        productId: String,
        productType: String,
        onResult: (H0.n_2) -> Unit,
    ) {
        billingQueue.enqueue(null, PurchaseQuerier(this, productId,productType, onResult, null))
    }

    /**
     * l is the expiry in epoch milliseconds and i the status index, both as computed by
     * onPurchasesUpdated. The pair is saved with apply, which writes asynchronously, before any
     * listener is touched. Holders already equal to the new state are skipped. A holder whose
     * state was null receives the new state but gets no recreate check.
     */
    fun updatePremiumState(l: Long, i: Int) {
        premiumState = PremiumState(l, i)
        preferences.edit().putLong("18_key", l).putInt("17_key", i).apply()
        for (holder in premiumListeners) {
            if (holder.state != premiumState) {
                val oldState = holder.state
                holder.state = premiumState
                if (oldState != null) {
                    holder.owner.let {
                        // The activity is recreated only when isPremiumChanged reports that the
                        // old and new states differ in a way it cares about.
                        if(it.isPremiumChanged(oldState, premiumState)){
                            recreateActivity(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops purchases whose purchaseState is 4 and stores the rest in purchases. If any of them is
     * unacknowledged, it queues a PurchaseCollector. It then scans the product ids to derive the
     * status index and the expiry.
     */
    fun onPurchasesUpdated(list: List<Purchase>) {
        val validPurchases = ArrayList<Purchase>()
        list.forEach {
            // A missing purchaseState defaults to 1, so the purchase is kept.
            if(org.json.JSONObject(it.originalJson).optInt("purchaseState", 1) != 4) {
                validPurchases.add(it)
            }
        }
        purchases = validPurchases
        val list2: ArrayList<Purchase> = ArrayList()
        for (purchase in validPurchases) {
            // A missing acknowledged flag counts as acknowledged.
            if (!org.json.JSONObject(purchase.originalJson).optBoolean("acknowledged", true)) {
                list2.add(purchase)
            }
        }
        if (list2.isNotEmpty()) {
            // The whole valid list is passed, not only the unacknowledged purchases.
            billingQueue.enqueue(null, PurchaseCollector(this, validPurchases, null))
        }
        // index starts at 0 and changes only for sub_month_1: auto-renewing gives 1, otherwise 2,
        // and once it is 1 it stays 1. For example, a non-renewing purchase followed by a renewing
        // one gives 2 and then 1, while the reverse order gives 1 and then 1.
        var index = 0
        var l = 0L

        for (purchase in validPurchases) {
            val skus: List<String> = purchase.products
            for (s in skus) {
                index =  if (s == "sub_month_1") {
                    if (index == 1 || org.json.JSONObject(purchase.originalJson).optBoolean("autoRenewing")) {
                        1
                    } else {
                        2
                    }
                }else {
                    if (s == "pro_month_1") {
                        // A missing purchaseTime defaults to 0, which gives an expiry one month
                        // after the epoch start.
                        val optLong: Long = org.json.JSONObject(purchase.originalJson).optLong("purchaseTime")
                        val withTimeAtStartOfDay =
                            when (PremiumPeriod.MONTH) {
                                PremiumPeriod.MONTH -> {
                                    // Adds one calendar month in the system default zone without
                                    // truncating the time of day. A purchase on 31 January
                                    // therefore expires on the last day of February.
                                    val date: t_2 = t_2.ofInstant(
                                        f_2.ofEpochMilli(optLong),
                                        q_2.systemDefault()
                                    )
                                    toEpochMillis(date.plusMonths(1L))
                                }
                                else -> {
                                    0L
                                }
                            }
                        // l keeps the latest expiry across all pro_month_1 purchases.
                        l = max(l, withTimeAtStartOfDay)
                    }
                    index
                }
            }
        }
        // Always called, so a list without matching products resets the saved state to 0 and 0.
        updatePremiumState(l, index)
    }
}
