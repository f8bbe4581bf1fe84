package purchase

import androidx.core.os.bundleOf
import app.webbridge.WebAppBridge
import com.xm.analytics.EventTracker
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogFragment
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import org.json.JSONObject

/**
 * The page script's purchase and event requests, run on the main thread: the first form opens the
 * payment dialog (source page "h5") for the product the page describes; kind 2 reports the page's
 * event [name] with its JSON properties.
 */
class PurchaseTask private constructor(
    private val bridge: WebAppBridge,
    private val kind: Int,
    private val product: JSONObject?,
    private val name: String?,
    private val json: String?,
) : Runnable {

    constructor(bridge: WebAppBridge, product: JSONObject, consume: Boolean, devPayload: String) :
        this(bridge, 0, product, null, null)

    constructor(bridge: WebAppBridge, kind: Int, name: String, json: String) : this(bridge, kind, null, name, json)

    override fun run() {
        when (kind) {
            2 -> EventTracker.sensorsApi?.track(name, if (json.isNullOrEmpty()) JSONObject() else JSONObject(json))
            else -> {
                val fragment = bridge.callback!!.fragment as ExternalWebFragment
                val p = product!!
                fun opt(key: String): String? = if (p.has(key)) p.optString(key) else null
                // The arguments MediaUtils.newPaymentDialog gives the dialog (that file is left out).
                PaymentDialogFragment().apply {
                    arguments = bundleOf(
                        "source" to null, "sku_id" to opt("sku_id"), "payment_channel" to opt("payment_channel"),
                        "payment_type" to opt("payment_type"), "order_type" to (if (p.has("order_type")) p.optInt("order_type") else null),
                        "price" to opt("price"), "currency_code" to opt("currency_code"), "source_page" to "h5",
                        "event_id" to opt("event_id"), "event_type" to opt("event_type")
                    )
                }.show(fragment.childFragmentManager, "PaymentDialogFragment")
            }
        }
    }
}
