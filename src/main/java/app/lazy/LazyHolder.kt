package app.lazy

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel as Y_2
import androidx.lifecycle.ViewModelProvider.Factory as b0_2
import androidx.lifecycle.ViewModelStore as d0_2
import androidx.lifecycle.ViewModelProvider as AppComponents
import androidx.lifecycle.viewmodel.CreationExtras as BaseExtras
import kotlin.jvm.functions.Function0 as AppCallbackHolder
import kotlin.reflect.KClass as TypeReference

/**
 * One class with several layouts, chosen by kind. Kind 1 is a lazily created store value, kind 0
 * is a font request, view holders take their kind from the caller, and kind 6 holds nothing. Field
 * meaning depends on kind.
 */
class LazyHolder : Lazy<Any> {

    val kind: Int

    // Lazy: class of the value; font request: provider authority; views: root group
    var valueClass: Any? = null

    // Lazy: store producer; font request: provider package; views: frame layout
    var storeProducer: Any? = null

    // Lazy: factory producer; font request: query; views: first view
    var factoryProducer: Any? = null
    // Lazy: extras producer; font request: identifier; views: second view
    var extrasProducer: Any? = null
    // Lazy: created value; font request: certificates; views: third view
    var cachedValue: Any? = null
    // Kind 6 (the app component's holder): the canceled-item drawable that item layouts share
    var canceledDrawable: Any? = null

    constructor(
        valueClass: TypeReference<*>?,
        storeProducer: AppCallbackHolder<*>?,
        factoryProducer: AppCallbackHolder<*>?,
        extrasProducer: AppCallbackHolder<*>?
    ) { kind = 1; this.valueClass = valueClass; this.storeProducer = storeProducer; this.factoryProducer = factoryProducer; this.extrasProducer = extrasProducer }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<List<ByteArray>>) {
        kind = 0
        this.valueClass = providerAuthority; this.storeProducer = providerPackage; this.factoryProducer = query; this.cachedValue = certificates
        // Identifier joins authority, package and query with dashes. For example, "a", "b" and "q"
        // give "a-b-q", and a null query gives "a-b-null".
        this.extrasProducer = providerAuthority + "-" + providerPackage + "-" + query
    }

    constructor(
        viewGroup: ViewGroup?,
        frameLayout: FrameLayout?,
        view: View?,
        view2: View?,
        view3: View?,
        i: Int
    ) { this.kind = i; this.valueClass = viewGroup; this.storeProducer = frameLayout; this.factoryProducer = view; this.extrasProducer = view2; this.cachedValue = view3 }

    constructor() { kind = 6 }

    // View bindings: the five slots under the names the fragments read them by (the root group,
    // the frame layout, then the three views, in constructor order)
    val primary: Any? get() = valueClass
    val secondary: Any? get() = storeProducer
    val tertiary: Any? get() = factoryProducer
    val quaternary: Any? get() = extrasProducer
    val payload: Any? get() = cachedValue

    /**
     * Only meaningful for kind 1; other kinds store non-matching types here and the casts throw.
     * The first call asks the factory, store and extras producers, in that order, and caches the
     * result. Later calls return the cached value.
     */
    override val value: Any get() {
        val cached = cachedValue as Y_2?
        if (cached != null) {
            return cached
        }
        val factory = (factoryProducer as AppCallbackHolder<*>).invoke() as b0_2
        val store = (storeProducer as AppCallbackHolder<*>).invoke() as d0_2
        val provider = AppComponents(store, factory, (extrasProducer as AppCallbackHolder<*>).invoke() as BaseExtras)
        @Suppress("UNCHECKED_CAST")
        val value = provider.get((valueClass as TypeReference<Y_2>).java)
        cachedValue = value
        return value
    }

    override fun isInitialized(): Boolean = kind == 1 && cachedValue != null

    /**
     * Only font requests (kind 0) get the detailed text. Each certificate group is bracketed, with
     * every byte array Base64-encoded using flag 0 (DEFAULT), so each encoding ends with a line
     * break.
     */
    override fun toString(): String {
        if (kind != 0) {
            return super.toString()
        }
        val builder = StringBuilder()
        builder.append("FontRequest {mProviderAuthority: " + valueClass as String + ", mProviderPackage: " + storeProducer as String + ", mQuery: " + factoryProducer as String? + ", mCertificates:")
        var index = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val data = cachedValue as List<List<ByteArray>>
            if (index < data.size) {
                builder.append(" [")
                val list = data[index]
                for (j in list.indices) {
                    builder.append(" \"")
                    builder.append(Base64.encodeToString(list[j], 0))
                    builder.append("\"")
                }
                builder.append(" ]")
                index++
            } else {
                return builder.append("}mCertificatesArray: 0").toString()
            }
        }
    }
}
