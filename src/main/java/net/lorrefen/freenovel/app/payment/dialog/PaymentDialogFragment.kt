/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists purchasable products
 * and runs the purchase of a tapped one through a billing delegate picked from the available
 * markets. Bundle arguments, read lazily, feed the view model factory together with the delegates.
 * The view model's streams are subscribed in onViewCreated and drive the product list, the
 * loaders, order creation and verification. A tap calls onProductSelected, which requests an
 * order; orderCreated then hands the order to the currPlatform delegate with this fragment as
 * listener. Store outcomes return through onPaymentError, and a local broadcast reloads the list.
 */
package net.lorrefen.freenovel.app.payment.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BillingDelegate
import app.binding.PurchaseListBinding as PaymentDialogBinding
import app.payment.PaymentChannelFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.xm.analytics.EventTracker
import app.callbacks.ItemSpacingDecoration
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePlayPayment
import java.util.concurrent.atomic.AtomicInteger
import app.loading.LoadingDialog
import app.model.PaymentChannel
import app.model.PurchaseProduct
import billing.SkuWrapper
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.MarketConstants
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogSupplier
import net.lorrefen.freenovel.widgets.StateHelper
import group.deny.platform_api.payment.model.PaymentResult
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.home.ItemSensorData

class PaymentDialogFragment : BaseDialogFragment<PaymentDialogBinding>(), PaymentListener {

    /**
     * Blocking loader for order creation; it is shown by createOrder and dismissed when an order
     * is created or fails, when the purchase completes, and in the catch-all error branch of
     * onPaymentError.
     */
    val loadingController by lazy { LoadingDialog(requireContext()) }

    private var dismissOnResume: Boolean = false

    private val lazyDefault = lazy { CommentDialogSupplier(0)() as ArrayList<Any> }

    private val autoBack by lazy {
        (arguments?.getBoolean("auto_back") ?: false)
    }
    /**
     * Each argument is read once on first use; a missing bundle or key gives "" here, "USD" for
     * the currency and 1 for order_type, while source, eventId and eventType stay null.
     */
    private val source by lazy { arguments?.getString("source") }
    private val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    private val skuId by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel by lazy { arguments?.getString("payment_channel") ?: "" }
    private val paymentType by lazy { arguments?.getString("payment_type") ?: "" }
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "USD" }
    private val eventId by lazy { arguments?.getString("event_id") }
    private val eventType by lazy { arguments?.getString("event_type") }

    /**
     * Copies MarketConstants.markets in order, and onViewCreated takes entry 0 as currPlatform, so
     * the list must not be empty. For example, ["googleplay","huawei"] without Play services
     * becomes ["huawei"], while a lone ["googleplay"] is kept.
     */
    private val platformList by lazy {
        val gsa = GoogleApiAvailability.getInstance()
        val status = gsa.isGooglePlayServicesAvailable(requireContext())
        MarketConstants.markets.toMutableList().also {
            // Without Play services Google Play is dropped, unless it is the only market
            if (it.size != 1 && status != ConnectionResult.SUCCESS) {
                val index = it.indexOf("googleplay")
                if (index >= 0) {
                    it.removeAt(index)
                }
            }
        }
    }

    /**
     * Set only in onViewCreated; onProductSelected and reportOrderAnalytics read it, so a call
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var currPlatform: String
    /**
     * Latest channel from selectedChannel; while it is still null, createOrder sends empty
     * paymentType and countryCode.
     */
    private var paymentInfo: PaymentChannel? = null
    private val pendingItems = mutableListOf<Any>()
    private lateinit var controller: PaymentDialogController
    private var statusHelper: StateHelper? = null

    private val loadingDialog by lazy {
        PaymentLoadingDialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Transparent).also {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Delegates keyed by platform id, each added as a lifecycle observer so it follows the
     * fragment's lifecycle. An observer added late is replayed the events already passed. The map
     * is built on first access, which happens when onViewCreated first touches viewModel.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private val platformMap: Map<String, BillingDelegate> by lazy {
        @Suppress("UNCHECKED_CAST")
        (PaymentChannelFactory.create(requireContext(), this, platformList) as Map<String, BillingDelegate>).also { map ->
            for (value in map.values) {
                lifecycle.addObserver(value)
            }
        }
    }

    /**
     * Scoped to this fragment's viewModelStore, so it lives as long as the fragment; creating it
     * also creates platformMap, because the factory receives it.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            PaymentViewModelFactory(
                platformMap, source, platformList, skuId, paymentChannel, paymentType, orderType, price, currencyCode
            ),
            defaultViewModelCreationExtras,
        )[PaymentViewModel::class]
    }

    /**
     * Registered in onViewCreated for the action named there and unregistered in onDestroyView;
     * every matching broadcast reloads the products.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            pendingItems.clear()
            viewModel.refresh()
        }
    }

    private val counter = AtomicInteger(0)

    /**
     * With a null quote id it only shows a toast and never shows the loader. Otherwise the reply
     * arrives through orderCreated or orderFailed, and both dismiss the loader.
     */
    fun createOrder(productQuoteId: String?, type: String) {
        if (productQuoteId == null) {
            com.bumptech.glide.c_2.showToast(requireContext(), getString(R.string.text_create_order_failed))
            return
        }
        loadingController.text = getString(R.string.dialog_text_creating_order)
        loadingController.show()
        viewModel.requestPaymentOrder(productQuoteId,
            type,
            paymentInfo?.paymentType ?: "",
            paymentInfo?.countryCode ?: "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentDialogBinding {
        return PaymentDialogBinding.bind(inflater.inflate(R.layout.dialog_payment_products, container, false))
    }

    /**
     * Does nothing without pendingProduct. priceValue is in hundredths, so 499 is reported as
     * 4.99, and coin or premium counts that don't parse become 0.
     */
    fun reportOrderAnalytics() {
        val currentProduct = pendingProduct ?: return
        EventTracker.trackStartPurchase(
            coins_value = currentProduct.coinNum.toIntOrNull() ?: 0,
            purchase_value = currentProduct.priceValue / 100F,
            vouchers_value = currentProduct.premiumNum.toIntOrNull() ?: 0,
            productId = currentProduct.id,
            purchaseType = "1",
            sourcePage = sourcePage,
            purchaseMethod = currPlatform,
            event_id = eventId,
            event_type = eventType,
            book_id = source
        )
    }

    private var pendingProduct: PurchaseProduct? = null
    /**
     * The order request carries the skuId argument and currPlatform. The product is kept in
     * pendingProduct before reporting so the analytics call sees it. Making purchaseLoading
     * visible is what USER_CANCEL later checks to decide whether to close.
     */
    fun onProductSelected(product: PurchaseProduct) {
        binding.productPageState.visibility = View.GONE
        binding.purchaseLoading.visibility = View.VISIBLE
        createOrder(skuId, currPlatform)
        pendingProduct = product

        reportOrderAnalytics()
    }

    override fun onSetupFinished(purchaseAck: paymentmodel.PurchaseAck) {
    }

    override fun onProductsLoaded(products: List<*>) {
    }

    override fun onPurchasesChanged(purchases: List<*>, ownedPurchases: Boolean) {
    }

    fun onRestorePurchases(restoreSkus: List<String>) {
    }

    fun onRestoreSubscriptions(restoreSubsSkus: List<String>, isSubscribed: Boolean) {
    }

    /**
     * Handles every store outcome, success included, by actionStatus. SUCCESS sends the completed
     * order as a one-element list to verifyPurchases, and with no orderInfo nothing happens.
     */
    override fun onPaymentError(result: PaymentResult) {
        val status = result.actionStatus
        val orderInfo = result.processCompleteInfo
        val message = result.errCode
        val orderId = orderInfo?.orderId ?: ""
        when (status) {
            ActionStatus.SUCCESS -> {
                if (orderInfo != null) {
                    viewModel.verifyPurchases.onNext(com.bumptech.glide.c_2.singletonList(orderInfo))
                }
            }

            ActionStatus.USER_CANCEL -> {
                // binding and dismiss need an attached fragment. A non-empty orderId is cancelled
                // on the server under the delegate's platformId, or under "googleplay" if no
                // delegate is found.
                if (!isAdded) return
                if (orderId.isNotEmpty()) {
                    val platform = (platformMap[currPlatform] as GooglePlayPayment?)?.platformId ?: "googleplay"
                    viewModel.cancelOrder(orderId, platform)
                }
                pendingProduct = null
                // Cancelling while an order is in progress closes the dialog
                if (binding.purchaseLoading.visibility == View.VISIBLE) {
                    dismiss()
                }
            }

            ActionStatus.NOT_LOGIN -> {
            }

            // The list is reloaded so that the owned product's state is refetched.
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.refresh()
            }

            else -> {
                // The error code text becomes the toast message; runOnUiThread puts the toast on
                // the main thread whichever thread calls back.
                if (!isAdded) return
                loadingController.dismiss()
                activity?.runOnUiThread {
                    com.bumptech.glide.c_2.showToast(requireContext(), message)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the "huawei" entry, or failing that "google_huawei", receives activity results; no
        // other delegate is forwarded them here.
        val huawei = platformMap["huawei"] ?: platformMap["google_huawei"]
        if (huawei != null) {
            (huawei as GooglePlayPayment).delegate.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Unregistering before super mirrors the registration in onViewCreated, so a recreated
        // view doesn't leave two receivers.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The same delegate lookup as onActivityResult forwards resume to it.
        val huawei = platformMap["huawei"] ?: platformMap["google_huawei"]
        if (huawei != null) {
            (huawei as GooglePlayPayment).delegate.onResume()
        }

        // Each resume sizes the window to the screen width with wrapped height and pins it to the
        // bottom.
        val w = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // The flag is reset after dismiss, so the clear-and-close happens once per setting.
        if (dismissOnResume) {
            viewModel.clearOrderInfo()
            dismiss()
            dismissOnResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.trackShowQuickPurchase(
            sourcePage,
            source,
            eventId,
            eventType
        )

        controller = PaymentDialogController().apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(position: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
                // The fuel bag row hands on its SkuWrapper (PaymentDialogController, type 13).
                if (data is SkuWrapper) onProductSelected(data.product)
            } })
        }
        // Item animations are turned off for the product list.
        binding.productList.itemAnimator = null
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        binding.productList.adapter = controller.adapter
        binding.productList.addItemDecoration(ItemSpacingDecoration(5))

        //Ready your state observer
        statusHelper = StateHelper(binding.productPageState).also {
            // Tied to the view lifecycle, not the fragment's; the error state's retry reloads
            // through viewModel.refresh.
            it.lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(it)
            it.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.setErrorState(getString(R.string.something_went_wrong)) {
                viewModel.refresh()
            }
        }

        // The receiver is registered with the view and removed in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        //For now we auto select the first one
        currPlatform = platformList[0]

        // View model events are handled on the main thread
        viewModel.productList.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Each emission is a pair whose two parts go to setProducts; showContent first
            // replaces any empty or error state. hide keeps subscribers from reaching the
            // underlying subject, and every subscription goes into the base class's disposables.
            statusHelper?.showContent()
            controller.setProducts(it.first, it.second)
        }.subscribe().also { disposables.add(it) }

        viewModel.selectedChannel.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            paymentInfo = it
        }.subscribe().also { disposables.add(it) }

        viewModel.orderCreated.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            loadingController.dismiss()
            // The order's skuId and id go to the currPlatform delegate. With no delegate under
            // that key, nothing starts and the loader stays dismissed.
            platformMap[currPlatform]?.consumePurchase(this, it.skuId, it.id)
        }.subscribe().also { disposables.add(it) }

        viewModel.orderFailed.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            loadingController.dismiss()
            // The emitted value is shown as the toast text.
            com.bumptech.glide.c_2.showToast(requireContext(), it)
        }.subscribe().also { disposables.add(it) }

        viewModel.purchaseCompleted.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            loadingController.dismiss()
            // A completed purchase closes both the loader and the dialog.
            dismiss()
        }.subscribe().also { disposables.add(it) }

        // The kept orders (tokens the store reported) go to the server to be verified (orderSubject), one each.
        viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Each entry becomes a CompleteOrder carrying this app's package name, the SKU, the
            // purchase token, the id and the channel.
            for (order in it as List<app.book.entity.PaymentOrderEntity>) viewModel.orderSubject.onNext(
                billing.CompleteOrder(requireContext().packageName, order.skuId, order.purchaseToken, order.id, order.channel))
        }.subscribe().also { disposables.add(it) }

        viewModel.loadError.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Shows the error state, whose retry calls viewModel.refresh.
            statusHelper?.showError()
        }.subscribe().also { disposables.add(it) }
    }

    override fun setupViews() {
    }
}
