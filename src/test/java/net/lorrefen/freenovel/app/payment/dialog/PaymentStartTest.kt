package net.lorrefen.freenovel.app.payment.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import app.webbridge.WebAppBridge
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.app.web.MenuDialog
import net.lorrefen.freenovel.app.web.WebReportDialog
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.repository.PaymentRepository
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_api.payment.model.PaymentResult
import injection.RepositoryProvider
import paymentmodel.PaymentOrderInfo
import app.book.entity.PaymentOrderEntity
import org.junit.BeforeClass
import org.json.JSONObject
import resource.ApiError
import resource.Resource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** Buying coins from the points store page: the dialog's channels and product come from the stand-in; Google Play Billing, with no Play Store, leaves the order unpaid. The page's error report. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PaymentStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    private fun fragments(f: List<Fragment>): List<Fragment> = f + f.flatMap { fragments(it.childFragmentManager.fragments) }

    /** Signed in as Ana, Mine's points store: its web page. */
    private fun pointsStore(): FragmentActivity {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")

        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.click(main.findViewById<View>(R.id.points_store))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        val web = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return web
    }

    /** The page asks to buy [product] (its JSON): the payment dialog, once it shows. */
    private fun paymentDialog(web: FragmentActivity, product: String): PaymentDialogFragment {
        val bridge = shadowOf(webView(web.window.decorView)!!).getJavascriptInterface("AndroidProxy") as WebAppBridge
        bridge.launchPurchase(product, false, "")
        var dialog: PaymentDialogFragment? = null
        StartRun.waitFor("the payment dialog") {
            dialog = fragments(web.supportFragmentManager.fragments).filterIsInstance<PaymentDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    /** Points store -> payment dialog -> "Confirm and pay": the order is made and Google Play Billing answers. */
    private fun orderCoinsFromThePointsStore(): PaymentDialogFragment {
        val dialog = paymentDialog(pointsStore(), "{\"sku_id\":\"coins_100\",\"order_type\":4,\"price\":\"4.99\",\"currency_code\":\"USD\"}")
        val root = { dialog.dialog!!.window!!.decorView }
        StartRun.waitForTexts(root, "PayPal", "Confirm and pay US$4.99")
        StartRun.tap(root(), "Confirm and pay US$4.99")
        StartRun.waitFor("the store's answer") { ShadowToast.getTextOfLatestToast() != null }
        return dialog
    }

    /** The page's error report, opened from its menu (the toolbar's more, then Report), sends the text typed (report.error_submit), after an empty one refused;
     *  the dialog closes on the stand-in's answer. The menu first takes a screenshot of the page, which a WebView under Robolectric (no frame) cannot draw:
     *  the report opens without it, as on a device that can't build the screenshot. */
    @Test fun thePagesErrorReportIsSent() {
        val page = fragments(pointsStore().supportFragmentManager.fragments).filterIsInstance<ExternalWebFragment>().single()
        StartRun.click(page.requireActivity().findViewById<View>(R.id.web_action_more))
        StartRun.click(page.childFragmentManager.fragments.filterIsInstance<MenuDialog>().single().binding.report)
        val shown = page.childFragmentManager.fragments.filterIsInstance<WebReportDialog>().single()
        assertTrue(shown.dialog!!.isShowing)
        val report = shown.requireView()
        // An empty report is refused: nothing is shown and the dialog stays for the text.
        val toasts = ShadowToast.shownToastCount()
        StartRun.click(report.findViewById<View>(R.id.submit))
        StartRun.waitFor(2) { false }
        assertEquals(toasts, ShadowToast.shownToastCount())
        report.findViewById<TextView>(R.id.report_error_edit_input).text = "The prices do not show"
        StartRun.click(report.findViewById<View>(R.id.submit))
        StartRun.waitFor("the report's answer") { ShadowToast.getTextOfLatestToast() == "reported" && page.childFragmentManager.fragments.none { it is WebReportDialog } }
        assertEquals("The prices do not show", StartRun.backend.pageReports.last()["content"])
    }

    /** Asked for no product, the dialog loads the channel's products (charge.list): with them it shows its channels. Closed (back) while it
     *  loads, the stand-in held, its request is cancelled. */
    @Test fun aPurchaseOfNoProductLoadsTheChannelsProducts() {
        val web = pointsStore()
        synchronized(StartRun.backend) {
            val left = paymentDialog(web, "{}")
            StartRun.waitFor("the channels' request") { config.AppConfig.apiClient.httpClient.dispatcher.runningCalls().any { "channel.list" in it.request().url.toString() } }
            left.dialog!!.onBackPressed()
            StartRun.waitFor("the dialog closed") { fragments(web.supportFragmentManager.fragments).none { it is PaymentDialogFragment } }
        }
        val dialog = paymentDialog(web, "{}")
        StartRun.waitForTexts({ dialog.dialog!!.window!!.decorView }, "Payment method", "PayPal")
    }

    /** Asked for a product the stand-in doesn't sell (charge.info_by_product_id refuses it), the dialog shows its error state. */
    @Test fun aPurchaseOfAnUnknownProductShowsTheRefusal() {
        val dialog = paymentDialog(pointsStore(), "{\"sku_id\":\"coins_7\",\"order_type\":4}")
        StartRun.waitForTexts({ dialog.dialog!!.window!!.decorView }, "Something went wrong")
    }

    /** The store page goes on to a payment site: that page's scripts get nothing from the bridge; back on the store page it answers again. */
    @Test fun theBridgeAnswersOnlyTheAppsPages() {
        val view = webView(pointsStore().window.decorView)!!
        val bridge = shadowOf(view).getJavascriptInterface("AndroidProxy") as WebAppBridge
        val store = shadowOf(view).lastLoadedUrl
        shadowOf(view).performSuccessfulPageLoadClientCallbacks()
        fun open(url: String) { view.loadUrl(url); shadowOf(Looper.getMainLooper()).idle() }
        open("https://www.paypal.com/checkoutnow")
        assertFalse(JSONObject(bridge.requestUserInfo()).has("id"))
        open(store)
        assertTrue(JSONObject(bridge.requestUserInfo()).has("id"))
    }

    @Test fun pointsStorePurchaseEndsUnpaidWithoutThePlayStore() {
        orderCoinsFromThePointsStore()
        assertEquals("gp_-1", ShadowToast.getTextOfLatestToast())
    }

    /** A purchase the store reports (here the test's own call) keeps its token on the order and goes to charge.google, which answers unpaid: nothing is granted and the dialog stays. */
    @Test fun aReportedPurchaseIsKeptAndRefusedByTheServer() {
        val dialog = orderCoinsFromThePointsStore()
        val verified = mutableListOf<Any>()
        ViewModelProvider(dialog)[PaymentViewModel::class.java].pendingResultSubject.subscribe { verified += it }
        dialog.onPaymentError(PaymentResult(ActionStatus.SUCCESS, "coins_100", PaymentOrderInfo("coins_100", "token-1", "", true)))
        // The stored orders are read off the main thread, as the app reads them.
        fun kept(): List<Pair<String, String>> {
            var orders: List<PaymentOrderEntity> = emptyList()
            Thread { orders = PaymentRepository(RepositoryProvider.store).getLocalPurchaseOrders() as List<PaymentOrderEntity> }.apply { start(); join() }
            return orders.map { it.skuId to it.purchaseToken }
        }
        StartRun.waitFor(5) { kept().isNotEmpty() }
        assertEquals(listOf("coins_100" to "token-1"), kept())
        StartRun.waitFor("charge.google's answer") { verified.isNotEmpty() }
        assertEquals("HTTP 402 Payment Required", ((verified.single() as Resource<*>).state as ApiError).desc)
        assertTrue(dialog.dialog!!.isShowing)
    }
}
