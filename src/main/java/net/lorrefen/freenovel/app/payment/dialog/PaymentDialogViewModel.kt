/*
 * Runs a payment dialog's data flow. On creation it loads payment channels, filters them by
 * platform and by the requested channel and type, and loads products for the first channel that
 * remains. Products come either from the server alone or from the server merged with store SKU
 * details from a ready billing client for "googleplay" or "huawei". Results reach the UI through
 * Behavior and Publish subjects. Purchases and order completions are pushed in through two input
 * subjects. Every subscription goes into one CompositeDisposable, which is released in onCleared.
 */
package net.lorrefen.freenovel.app.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import billing.PurchaseBill
import com.elritix.data.PaymentDataRepository
import com.elritix.data.database.DatabaseHolder
import com.elritix.domain.model.PurchaseProduct
import entity.OrderEntity
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.CompleteOrderResult
import model.PaymentChannel
import app.model.PaymentOrder
import provider.RepositoryProvider
import purchase.OrderRequest
import purchase.PurchaseItem
import resource.Resource
import resource.Status

/**
 * purchaseMode decides the product source. When it is 1, products are taken from the server. Any
 * other value builds one synthetic FUELBAG product from skuId, price and currencyCode. price must
 * parse as a float: "2.5" gives 250 minor units through toFloat() * 100 and toInt().
 */
class PaymentDialogViewModel(
    private val paymentClients: Map<String, IPaymentClient>,
    private val userId: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val paymentChannel: String,
    private val paymentType: String,
    val purchaseMode: Int,
    val price: String,
    val currencyCode: String,
) :
    ViewModel() {

    /**
     * Holds every subscription made here. Once it is disposed in onCleared, RxJava disposes
     * anything added to it later straight away.
     */
    private val disposables = CompositeDisposable()

    /**
     * The repository's store.local.database is later cast to DatabaseHolder to reach the order
     * DAO. That cast throws if the store holds another type.
     */
    private val repository = PaymentDataRepository(RepositoryProvider.store)

    /**
     * A BehaviorSubject, so a UI that subscribes late still gets the latest state. It carries
     * Loading, Empty, Error, or Success with the product items for the selected channel.
     */
    val channelsState = BehaviorSubject.create<Resource<List<PurchaseItem>>>()

    /**
     * Receives exactly one Success or Error per createOrder call, because errors are mapped to a
     * Resource before doOnSuccess runs.
     */
    val createOrderState = BehaviorSubject.create<Resource<PaymentOrder>>()

    /**
     * Input stream of purchase bills. Each emission is written to the local order table on the io
     * scheduler.
     */
    val purchaseSubject = PublishSubject.create<List<PurchaseBill>>()

    /**
     * Input stream of orders to complete on the server. Each result is republished on
     * completeOrderState.
     */
    val completeOrderSubject = PublishSubject.create<OrderRequest>()

    /**
     * Replays the latest completion result. Success results carry payPlatform set to the order's
     * channel.
     */
    val completeOrderState = BehaviorSubject.create<Resource<CompleteOrderResult>>()

    /**
     * A PublishSubject, so only subscribers present at emission time get the refreshed local order
     * list. It emits on the io thread.
     */
    val ordersSubject = PublishSubject.create<List<PaymentOrder>>()

    /**
     * Emits the filtered channel list, only when it is non-empty.
     */
    val channelsSubject = PublishSubject.create<List<PaymentChannel>>()

    /**
     * Emits Loading when fetchProducts is asked to show it. Once the product request ends, it
     * emits Success with the channel code and a "code-name" label. For example, ("card", "Card")
     * gives ("card", "card-Card").
     */
    val channelPairSubject = PublishSubject.create<Resource<Pair<String, String>>>()

    /**
     * Remembered so that a repeated channel request can remove, and thereby dispose, the previous
     * subscription from the composite.
     */
    private var channelsSubscriber: LambdaSubscriber<*>? = null

    /**
     * Points at the latest product-list subscription. The same subscription is also held by
     * disposables.
     */
    private var productListDisposable: Disposable? = null

    /**
     * The channel list left after filtering in requestPaymentChannels. It stays null until the
     * first response arrives.
     */
    private var paymentChannels: List<PaymentChannel>? = null

    init {
        // Provider setup runs before any repository request in this block.
        RepositoryProvider.provideRepository()
        RepositoryProvider.provideDataSource()

        // Starts the channel request at once. Its Loading state waits in the BehaviorSubject until
        // the UI subscribes.
        requestPaymentChannels()

        // No error consumer is given, so an exception from the DAO or the cast ends this pipeline
        // and goes to RxJavaPlugins. Later purchases are then no longer stored.
        purchaseSubject
            .observeOn(Schedulers.io())
            .doOnNext { bills ->
                // Store each purchase locally, or update the token of an existing one
                for (bill in bills) {
                    // Throws ClassCastException if the local database is not a DatabaseHolder.
                    val orderDao = (repository.store.local.database as DatabaseHolder).database.orderDao()
                    // An existing row is matched on skuId and channel. New rows are inserted with
                    // only skuId and purchaseToken, while existing rows get the token updated.
                    if (orderDao.findOrder(bill.skuId, bill.channel) == null) {
                        orderDao.insertOrder(
                            OrderEntity(
                                skuId = bill.skuId,
                                purchaseToken = bill.purchaseToken
                            )
                        )
                    } else {
                        orderDao.updateOrder(bill.skuId, bill.purchaseToken, bill.channel)
                    }
                }
            }
            .doOnNext { ordersSubject.onNext(getLocalOrders()) }
            .subscribe()
            .let { disposables.add(it) }

        // flatMapSingle lets completions run at the same time, and results are emitted in the
        // order they finish. Each inner error becomes an Error Resource, so one failure does not
        // end the stream.
        completeOrderSubject
            .flatMapSingle { order ->
                if (order.channel.contains("huawei")) {
                    repository.completeOrderWithChannel(
                        order.orderId,
                        order.productId,
                        order.purchaseToken,
                        order.receipt,
                        userId,
                        order.channel
                    )
                        .map {
                            // The channel is copied onto the result so that subscribers can tell
                            // which platform was completed.
                            it.payPlatform = order.channel
                            Resource(Status.Success, it)
                        }
                        .onErrorReturn {
                            // The throwable is resolved twice, once for the code and once for the
                            // description.
                            Resource(
                                Status.Error(
                                    app.dispatch.ErrorHandler.toResolvedError(it).code,
                                    app.dispatch.ErrorHandler.toResolvedError(it).desc
                                ),
                                null
                            )
                        }
                } else {
                    // Every other channel uses the endpoint that takes no channel argument.
                    repository.completeOrder(order.orderId, order.productId, order.purchaseToken, order.receipt, userId)
                        .map {
                            it.payPlatform = order.channel
                            Resource(Status.Success, it)
                        }
                        .onErrorReturn {
                            Resource(
                                Status.Error(
                                    app.dispatch.ErrorHandler.toResolvedError(it).code,
                                    app.dispatch.ErrorHandler.toResolvedError(it).desc
                                ),
                                null
                            )
                        }
                }
            }
            .doOnNext { completeOrderState.onNext(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    /**
     * Loads the products for one channel. When the code is neither "googleplay" nor "huawei", the
     * server is the only source. For those two codes, the matching client from paymentClients must
     * first signal ready, and then server products are merged with the client's SKU details. Every
     * path ends by updating channelsState and channelPairSubject.
     */
    fun fetchProducts(channelCode: String, channelName: String, showLoading: Boolean) {
        if (showLoading) {
            // The automatic call from requestPaymentChannels passes false, so no Loading pair is
            // emitted there.
            channelPairSubject.onNext(Resource(Status.Loading, null))
        }
        if (channelCode != "googleplay" && channelCode != "huawei") {
            // Channels without a local billing client get their products from the server only
            if (skuId.isNotBlank()) {
                // Fetches a single product for the requested skuId.
                repository.getProductInfo(skuId, channelCode)
                    .map { products ->
                        if (purchaseMode != 1) {
                            val product = PurchaseProduct(
                                skuId, "", "", (price.toFloat() * 100).toInt(), false, currencyCode,
                                PurchaseProduct.ProductType.FUELBAG, "", "", false, "", "", "", ""
                            )
                            arrayListOf(PurchaseItem(product, null))
                        } else {
                            arrayListOf(PurchaseItem(products, null))
                        }
                    }
                    .map { Resource<List<PurchaseItem>>(Status.Success, it) }
                    .doOnError {
                        // The error is published and channelPairSubject still reports Success.
                        // This lets the UI mark the channel as selected even though loading
                        // failed.
                        channelsState.onNext(
                            Resource(
                                Status.Error(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc),
                                null
                            )
                        )
                        channelPairSubject.onNext(Resource(Status.Success, Pair(channelCode, "$channelCode-$channelName")))
                    }
                    .doOnSuccess {
                        // The subscription has no error consumer, so the error itself still
                        // reaches RxJavaPlugins after this doOnError.
                        channelsState.onNext(it)
                        channelPairSubject.onNext(Resource(Status.Success, Pair(channelCode, "$channelCode-$channelName")))
                    }
                    .subscribe()
                    .let { disposables.add(it) }
            } else {
                // skuId is blank in this branch, so the second argument is "dialog".
                repository.getProductList(channelCode, if (skuId.isNotBlank()) "app" else "dialog")
                    .map { products ->
                        if (purchaseMode != 1) {
                            val product = PurchaseProduct(
                                skuId, "", "", (price.toFloat() * 100).toInt(), false, currencyCode,
                                PurchaseProduct.ProductType.FUELBAG, "", "", false, "", "", "", ""
                            )
                            arrayListOf(PurchaseItem(product, null))
                        } else {
                            // In mode 1 every product is wrapped with no SKU details. With a blank
                            // skuId the filter keeps them all.
                            products.map { PurchaseItem(it, null) }
                                .filter { if (skuId.isNotBlank()) it.product.id == skuId else true }
                        }
                    }
                    .map { Resource(Status.Success, it) }
                    .doOnError {
                        channelsState.onNext(
                            Resource(
                                Status.Error(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc),
                                null
                            )
                        )
                        channelPairSubject.onNext(Resource(Status.Success, Pair(channelCode, "$channelCode-$channelName")))
                    }
                    .doOnSuccess {
                        channelsState.onNext(it)
                        channelPairSubject.onNext(Resource(Status.Success, Pair(channelCode, "$channelCode-$channelName")))
                    }
                    .subscribe()
                    .let {
                        // The field is reassigned on each call, and earlier subscriptions stay in
                        // disposables.
                        productListDisposable = it
                        disposables.add(it)
                    }
            }
        } else {
            // When no client is registered under the code, nothing further is emitted. A Loading
            // pair sent above is then left as the last state.
            val client = paymentClients[channelCode]
            if (client != null) {
                // Each emission of ready() starts a fresh product request nested inside it.
                client.ready()
                    .doOnNext {
                        if (skuId.isNotBlank()) {
                            repository.getProductInfo(skuId, channelCode)
                                .flatMapObservable { products ->
                                    if (purchaseMode != 1) {
                                        // Store details are mapped by skuId. A SKU that the store
                                        // did not return gives a null detail in PurchaseItem.
                                        client.querySkuDetails(0, mutableListOf(skuId)).map<List<PurchaseItem>> { skuItems ->
                                            val skuMap = skuItems.map { Pair(it.skuId, it) }.toMap()
                                            val product = PurchaseProduct(
                                                skuId, "", "", (price.toFloat() * 100).toInt(), false, currencyCode,
                                                PurchaseProduct.ProductType.FUELBAG, "", "", false, "", "", "", ""
                                            )
                                            arrayListOf(PurchaseItem(product, skuMap[skuId]))
                                        }
                                    } else {
                                        client.querySkuDetails(0, mutableListOf(skuId)).map<List<PurchaseItem>> { skuItems ->
                                            val skuMap = skuItems.map { Pair(it.skuId, it) }.toMap()
                                            arrayListOf(PurchaseItem(products, skuMap[skuId]))
                                        }
                                    }
                                }
                                .map { Resource(Status.Success, it) }
                                .onErrorReturn {
                                    // Errors from the server call or the store query become an
                                    // Error Resource. The doOnNext below therefore always runs
                                    // once per request.
                                    Resource(
                                        Status.Error(
                                            app.dispatch.ErrorHandler.toResolvedError(it).code,
                                            app.dispatch.ErrorHandler.toResolvedError(it).desc
                                        ),
                                        null
                                    )
                                }
                                .doOnNext {
                                    channelsState.onNext(it)
                                    channelPairSubject.onNext(
                                        Resource(Status.Success, Pair(client.channel(), "${client.channel()}-$channelName"))
                                    )
                                }
                                .subscribe()
                                .let { disposables.add(it) }
                        } else {
                            // The product list is requested for the client's channel code, and
                            // skuId is blank here.
                            repository.getProductList(client.channel(), if (skuId.isNotBlank()) "app" else "dialog")
                                .flatMapObservable { products ->
                                    if (purchaseMode != 1) {
                                        client.querySkuDetails(0, mutableListOf(skuId)).map<List<PurchaseItem>> { skuItems ->
                                            val skuMap = skuItems.map { Pair(it.skuId, it) }.toMap()
                                            val product = PurchaseProduct(
                                                skuId, "", "", (price.toFloat() * 100).toInt(), false, currencyCode,
                                                PurchaseProduct.ProductType.FUELBAG, "", "", false, "", "", "", ""
                                            )
                                            arrayListOf(PurchaseItem(product, skuMap[skuId]))
                                        }
                                    } else {
                                        // Mode 1 queries store details for all product ids at
                                        // once.
                                        client.querySkuDetails(0, products.map { it.id }).map<List<PurchaseItem>> { skuItems ->
                                            val skuMap = skuItems.map { Pair(it.skuId, it) }.toMap()
                                            // For example, products a and b with details returned
                                            // only for a give (a, detailA) and (b, null). The
                                            // skuId filter then keeps both.
                                            products.map { PurchaseItem(it, skuMap[it.id]) }
                                                .filter { if (skuId.isNotBlank()) it.product.id == skuId else true }
                                        }
                                    }
                                }
                                .map { Resource(Status.Success, it) }
                                .onErrorReturn {
                                    Resource(
                                        Status.Error(
                                            app.dispatch.ErrorHandler.toResolvedError(it).code,
                                            app.dispatch.ErrorHandler.toResolvedError(it).desc
                                        ),
                                        null
                                    )
                                }
                                .doOnNext {
                                    channelsState.onNext(it)
                                    channelPairSubject.onNext(
                                        Resource(Status.Success, Pair(client.channel(), "${client.channel()}-$channelName"))
                                    )
                                }
                                .subscribe()
                                .let {
                                    productListDisposable = it
                                    disposables.add(it)
                                }
                        }
                    }
                    .subscribe()
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Publishes Loading, replaces any earlier channel subscription, filters the response, and
     * hands the first remaining channel to fetchProducts.
     */
    private fun requestPaymentChannels() {
        channelsState.onNext(Resource(Status.Loading, null))

        // Removing the subscriber from the CompositeDisposable also disposes it.
        channelsSubscriber?.let {
            disposables.remove(it)
        }

        val subscriber = repository
            .getPaymentChannels("google", false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { channels ->
                    paymentChannels = channels.channels.filter {
                        // With exactly one platform, only the other store's channel is dropped.
                        // For example, ["googleplay"] removes "huawei". With several platforms, a
                        // non-blank paymentChannel keeps only that code, narrowed further by
                        // paymentType when it is set.
                        if (platforms.size == 1) {
                            if (platforms.contains("googleplay")) {
                                it.channelCode != "huawei"
                            } else if (platforms.contains("huawei")) {
                                it.channelCode != "googleplay"
                            } else {
                                true
                            }
                        } else {
                            if (paymentChannel.isNotBlank()) {
                                if (paymentType.isBlank()) {
                                    it.channelCode == paymentChannel
                                } else {
                                    it.channelCode == paymentChannel && it.paymentType == paymentType
                                }
                            } else {
                                true
                            }
                        }
                    }

                    // The new list is used here, so an earlier result is never republished.
                    paymentChannels?.let { paymentChannels ->
                        if (paymentChannels.isNotEmpty()) {
                            // Channels are emitted before products are fetched for the first one.
                            channelsSubject.onNext(paymentChannels)
                            //默认第一个
                            fetchProducts(
                                paymentChannels[0].channelCode,
                                paymentChannels[0].channelName,
                                false
                            )
                        } else {
                            // Empty is reported only when filtering removed every channel.
                            channelsState.onNext(Resource(Status.Empty, null))
                        }
                    }
                }
                .doOnError {
                    // Only channelsState learns of the failure. channelsSubject and
                    // channelPairSubject get nothing.
                    channelsState.onNext(
                        Resource(
                            Status.Error(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc),
                            null
                        )
                    )
                }
            .subscribe()
        // The cast only succeeds when the no-argument subscribe returns a LambdaSubscriber, as it
        // does for a Flowable. Any other return type makes it throw.
        channelsSubscriber = subscriber as LambdaSubscriber<*>
        disposables.add(subscriber)
    }

    /**
     * Asks every client to restore purchases once it is ready. A client whose ready() emits again
     * restores again.
     */
    fun restoreBills() {
        paymentClients.forEach { (_, client) ->
            client.ready()
                .doOnNext { client.restorePurchases() }
                .subscribe()
                .let { disposables.add(it) }
        }
    }

    /**
     * Creates a server order and reports the outcome on createOrderState. Failures are mapped to
     * an Error Resource, so the state is always updated.
     */
    fun createOrder(
        productId: String,
        amount: String?,
        currency: String?,
        payPlatform: String?
    ) {
        repository
            .createOrder(1, productId, amount, userId, currency, payPlatform)
                .map { Resource(Status.Success, it) }
             .onErrorReturn {
                 Resource(
                     Status.Error(
                         app.dispatch.ErrorHandler.toResolvedError(it).code,
                         app.dispatch.ErrorHandler.toResolvedError(it).desc
                     ),
                     null
                 )
             }
            .doOnSuccess {
                // Runs on whatever thread the repository Single emits on, because no scheduler is
                // set here.
                createOrderState.onNext(it)
            }
            .subscribe()
            .let { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposes every subscription still tracked, including the nested ones added from
        // fetchProducts and restoreBills.
        disposables.dispose()
    }

    fun submitOrder(
        orderId: String?,
        billId: String?
    ) {
        Completable.create {

        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Reads every row of the order table and maps it to a PaymentOrder. It does blocking DAO work,
     * so it is only called from the io-scheduled purchase pipeline.
     */
    private fun getLocalOrders(): List<PaymentOrder> {
        return (repository.store.local.database as DatabaseHolder).database.orderDao().getAll().map {
            // The last constructor argument is always an empty string here.
            val newOrder = PaymentOrder(
                it.goodsId,
                it.coinNumber,
                it.price,
                it.createTime,
                it.orderId,
                it.premium,
                it.skuId,
                it.expiryTime,
                it.currency,
                it.payPlatform,
                ""
            )

            // The token is set after construction because the constructor call above does not take
            // it.
            newOrder.purchaseToken = it.purchaseToken
            newOrder
        }
    }

    /**
     * Passes its fixed arguments straight to the ViewModel constructor.
     */
    class Factory(
        private val paymentClients: Map<String, IPaymentClient>,
        private val userId: String?,
        private val platforms: List<String>,
        private val skuId: String,
        private val paymentChannel: String,
        private val paymentType: String,
        private val purchaseMode: Int,
        private val price: String,
        private val currencyCode: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is rejected.
            if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentDialogViewModel(
                    paymentClients = paymentClients,
                    userId = userId,
                    platforms = platforms,
                    skuId = skuId,
                    paymentChannel = paymentChannel,
                    paymentType = paymentType,
                    purchaseMode = purchaseMode,
                    price = price,
                    currencyCode = currencyCode
                ) as T
            } else {
                // The exception tells the caller that this factory can build only
                // PaymentDialogViewModel.
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
