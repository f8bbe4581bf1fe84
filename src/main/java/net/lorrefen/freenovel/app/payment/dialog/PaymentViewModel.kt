/*
 * Drives a payment dialog: it loads payment channels and their products, and starts a payment in
 * one of two ways. For "googleplay" and "huawei" it goes through the matching billing client; for
 * other channels it sends a server request for one sku's detail or for the channel's product list.
 * It also asks the server to create orders. Results come back through Rx subjects, and the
 * read-only observables near the end filter them by Resource state for the UI. Apart from the one
 * in purchaseSku, every subscription goes into one CompositeDisposable that onCleared clears, and
 * two of them are also kept in fields so they can be ended alone. Construction already starts the
 * channel load and wires the channel and order subjects to PurchaseActionHandler stages.
 */
package net.lorrefen.freenovel.app.payment.dialog

import androidx.lifecycle.ViewModel

import io.reactivex.schedulers.Schedulers
import lj.BookApi
import app.billing.BillingDelegate as PaymentClient

import com.elritix.data.network.model.PaymentOrderModel

import app.repository.FunctionAdapter as DataCallbackAdapter
import app.repository.FunctionAdapter as CallbackAdapter
import app.repository.ModelMapper3 as DataMapper
import app.repository.PaymentRepository
import app.repository.PaymentOrderAction as RepositoryAction

import injection.RepositoryProvider

import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.j0_2
import io.reactivex.internal.subscribers.LambdaSubscriber

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks as ReplyCallback
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.main.MainActionMapper

import state.LoadingState
import state.Resource
import resource.ApiError
import resource.LoadSuccess

import app.dispatch.ErrorHandler as ErrorMapper
import app.dispatch.DispatchingConsumer as ErrorMapperAdapter

import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

/**
 * The nine constructor values come unchanged from PaymentViewModelFactory. Of them, skuId decides
 * in startPayment whether a non-billing channel loads one sku's detail or the channel's whole
 * product list.
 */
class PaymentViewModel(
    val paymentClients: Map<String, PaymentClient>,
    val userId: String?,
    val platforms: List<String?>,
    val skuId: String,
    val paymentChannel: String,
    val paymentType: String,
    val quantity: Int,
    val price: String,
    val currencyCode: String,
) : ViewModel() {
    /**
     * Holds the request that startPayment makes for a blank skuId, so clearOrderInfo can remove it
     * from disposables. It stays null until such a request starts, and clearOrderInfo sets it back
     * to null.
     */
    var pendingSubscription: AtomicReference<*>? = null
    /**
     * The current channel-load subscription. loadPaymentChannels removes the previous one before
     * subscribing again, and removing also disposes it, so repeated refreshes keep only one load
     * running.
     */
    var productsSubscription: LambdaSubscriber<*>? = null
    /**
     * onCleared clears this container, which disposes everything added to it so far.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Every request in this class, including createOrder's, goes through this one repository built
     * on the shared store.
     */
    val repository = PaymentRepository(RepositoryProvider.store, 0)

    /**
     * This block runs before the subject fields below exist, because Kotlin runs property
     * initializers and init blocks in declaration order. The results of the two provide calls are
     * not kept.
     */
    init {
        RepositoryProvider.provideUserRepository()
        RepositoryProvider.provideAccountRepository()
    }

    /**
     * The Behavior subjects (loading, result, error) hand their latest value to a new subscriber
     * at once. The Publish subjects pass on only values sent after subscribing.
     */
    val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val channelsSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val orderSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val errorSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val stateSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val retrySubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val messageSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val pendingResultSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    /**
     * This block must stay after the subject fields. loadPaymentChannels writes to loadingSubject
     * at once, and if this block moved above them it would hit a field that is still null.
     */
    init {
        loadPaymentChannels()
        // Values sent to channelsSubject are handled on an io thread, not on the thread that
        // called onNext.
        val observedChannels = this.channelsSubject.observeOn(Schedulers.io())
        val handledChannels = io.reactivex.internal.operators.observable.j(
            observedChannels,
            CallbackAdapter(PurchaseActionHandler(this, 10), 8),
            0,
        )
        this.disposables.add(
            io.reactivex.internal.operators.observable.j(
                handledChannels,
                CallbackAdapter(PurchaseActionHandler(this, 0), 9),
                0,
            ).b(),
        )
        // Order events go to PurchaseActionHandler(this, 6) through tag 9. Each result then goes
        // to PurchaseActionHandler(this, 9) through tag 10, which TaggedFunction matches only in
        // its accept branch.
        val filteredOrders = io.reactivex.internal.operators.observable.n_2(
            this.orderSubject,
            TaggedFunction(PurchaseActionHandler(this, 6), 9),
            1,
        )
        this.disposables.add(
            io.reactivex.internal.operators.observable.j(
                filteredOrders,
                TaggedFunction(PurchaseActionHandler(this, 9), 10),
                0,
            ).b(),
        )
    }

    /**
     * Ends every subscription still in disposables, including the two also kept in fields. Those
     * fields are not reset to null here.
     */
    override fun onCleared() {
        this.disposables.clear()
    }

    /**
     * Takes one of three paths. "googleplay" and "huawei" go to their client in paymentClients.
     * Any other code with a non-blank skuId loads that sku's detail. Any other code with a blank
     * skuId loads the channel's product list. For example, channelCode "card" with skuId "  "
     * takes the last path, since isBlank is true for whitespace.
     */
    fun startPayment(
        channelCode: String,
        channelName: String,
        showLoading: Boolean,
    ) {
        // The loading message goes out before any request. So with showLoading set, the UI gets it
        // even when a billing channel missing from paymentClients then does nothing.
        if (showLoading) {
            this.messageSubject.onNext(
                Resource<Any>(LoadingState),
            )
        }
        val isGooglePlay = channelCode == "googleplay"
        val disposables = this.disposables
        if (!isGooglePlay && channelCode != "huawei") {
            val skuId = this.skuId
            val isSkuBlank = skuId.isBlank()
            val repository = this.repository
            if (!isSkuBlank) {
                // The sku detail goes to PurchaseActionHandler(this, 5), whose result tag 1
                // requires to be a List. Then MainActionMapper(13) turns it into a Resource (tag
                // 2). The two PaymentResultConsumer stages, through accept tags 3 and 4, get the
                // channel code and name for reporting.
                val skuDetail = repository.loadSkuDetail(skuId, channelCode)
                val mapped = io.reactivex.internal.operators.single.f_2(
                    skuDetail,
                    TaggedFunction(PurchaseActionHandler(this, 5), 1),
                    2,
                )
                val wrapped = io.reactivex.internal.operators.single.f_2(
                    mapped,
                    TaggedFunction(MainActionMapper(13), 2),
                    2,
                )
                val withSuccess = io.reactivex.internal.operators.single.e_2(
                    wrapped,
                    TaggedFunction(PaymentResultConsumer(this, channelCode, channelName, 2), 3),
                    0,
                )
                // This request is not stored in pendingSubscription, so clearOrderInfo does not
                // end it; only onCleared does.
                disposables.add(
                    io.reactivex.internal.operators.single.e_2(
                        withSuccess,
                        TaggedFunction(PaymentResultConsumer(this, channelCode, channelName, 3), 4),
                        1,
                    ).f(),
                )
                return
            }
            // This line is reached only when skuId is blank, so the second argument always comes
            // out as "dialog".
            val products = repository.loadChannelProducts(channelCode, if (!skuId.isBlank()) "app" else "dialog")
            val mapped = io.reactivex.internal.operators.single.f_2(
                products,
                CallbackAdapter(PurchaseActionHandler(this, 4), 26),
                2,
            )
            val wrapped = io.reactivex.internal.operators.single.f_2(
                mapped,
                CallbackAdapter(MainActionMapper(12), 27),
                2,
            )
            val withSuccess = io.reactivex.internal.operators.single.e_2(
                wrapped,
                CallbackAdapter(PaymentResultConsumer(this, channelCode, channelName, 0), 29),
                0,
            )
            val subscription = io.reactivex.internal.operators.single.e_2(
                withSuccess,
                TaggedFunction(PaymentResultConsumer(this, channelCode, channelName, 1), 0),
                1,
            ).f()
            // The cast requires the subscription object to extend AtomicReference. It is the
            // object that clearOrderInfo later removes and disposes.
            this.pendingSubscription = subscription as AtomicReference<*>
            disposables.add(subscription)
            return
        }
        // Google Play and Huawei purchases go through their own billing clients.
        val paymentClients = this.paymentClients
        Objects.toString(paymentClients[channelCode])
        val client = paymentClients[channelCode]
        // A channel code with no entry in paymentClients subscribes nothing, and no result or
        // error is posted.
        if (client != null) {
            // The client's products are handled only when its ready() source emits.
            // ClientProductsLoader receives the client, the channel code and the channel name for
            // that step.
            val connection = client.ready()
            val callback = ClientProductsLoader(this, client, channelCode, channelName)
            disposables.add(
                io.reactivex.internal.operators.observable.j(
                    connection,
                    CallbackAdapter(callback, 12),
                    0,
                ).b(),
            )
        }
    }

    /**
     * Marks skuId as pending in the repository through PurchaseRunnable, with paymentMethod passed
     * as its channel. A null paymentMethod makes the action throw when it runs. The result is not
     * added to disposables, so onCleared does not end it.
     */
    fun purchaseSku(skuId: String, paymentMethod: String?) {
        io.reactivex.internal.operators.completable.d_2(
            PurchaseRunnable(this, skuId, paymentMethod),
            1,
        ).g(Schedulers.io()).e()
    }

    /**
     * The LoadingState posted first is filtered out by both productList and loadError. It also
     * stays the value loadingSubject hands to new subscribers until the load answers.
     */
    fun loadPaymentChannels() {
        this.loadingSubject.onNext(
            Resource<Any>(LoadingState),
        )
        val previous = this.productsSubscription
        val disposables = this.disposables
        if (previous != null) {
            disposables.remove(previous)
        }
        val repository = this.repository
        // Always asks for the "google" channel source, whatever channelCode startPayment later
        // receives.
        val products = lm.e_2.b(
            repository.channelsSource("google"),
            BackpressureStrategy.LATEST,
        ).h(Schedulers.io())
        // Everything after this stage, including PurchaseActionHandler stages 1 and 2, runs on the
        // Android main thread.
        val observed = j0_2(
            products,
            DataCallbackAdapter(DataMapper(12), 29),
            1,
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val withNext = io.reactivex.internal.operators.flowable.p_2(
            observed,
            CallbackAdapter(PurchaseActionHandler(this, 1), 10),
            emptyConsumer,
        )
        val subscription = io.reactivex.internal.operators.flowable.p_2(
            withNext,
            emptyConsumer,
            CallbackAdapter(PurchaseActionHandler(this, 2), 11),
        ).d()
        // The cast requires a LambdaSubscriber. Keeping it here is what lets the next call remove
        // this load.
        this.productsSubscription = subscription as LambdaSubscriber<*>
        disposables.add(subscription)
    }

    /**
     * Subscribes once per client to its ready() source, with an ActionDispatcher for that client.
     * An empty map subscribes nothing. Each call adds new subscriptions, so calling it twice
     * leaves two per client.
     */
    fun observePaymentClients() {
        this.paymentClients.entries.forEach { (_, value) ->
            val connection = value.ready()
            val dispatcher = ActionDispatcher(value, 6)
            val subscription = io.reactivex.internal.operators.observable.j(
                connection,
                CallbackAdapter(dispatcher, 17),
                0,
            ).b()
            this.disposables.add(subscription)
        }
    }

    /** Loads the channels and their products again (the dialog's retry and its refresh broadcast). */
    fun refresh() = loadPaymentChannels()

    /** Asks the server for an order of [productId] paid through the channel [type]. */
    fun requestPaymentOrder(productId: String, type: String, paymentType: String, countryCode: String) =
        createOrder(this, productId, type, paymentType, countryCode)

    /** Purchases the billing client reports (lists of PaymentOrderInfo): init keeps each one's purchase token on its order. */
    val verifyPurchases get() = channelsSubject

    /** The order the user cancelled in the billing flow is no longer pending. */
    fun cancelOrder(orderId: String, platform: String) = clearOrderInfo()

    /** Drops the pending order request, so a later purchase starts from a new order. */
    fun clearOrderInfo() {
        // CompositeDisposable.remove also disposes what it removes, which stops the request if it
        // is still running. Removing a disposable that is no longer in the container does nothing.
        pendingSubscription?.let { disposables.remove(it as io.reactivex.disposables.Disposable) }
        pendingSubscription = null
    }

    /** The channels shown and the products loaded for the selected one. */
    val productList: io.reactivex.Observable<Pair<List<app.model.PaymentChannel>, List<billing.SkuWrapper>>>
        get() = io.reactivex.Observable.combineLatest(
            retrySubject.map { it as List<app.model.PaymentChannel> },
            loadingSubject.filter { (it as Resource<*>).state == LoadSuccess }.map { (it as Resource<*>).data as List<billing.SkuWrapper> },
            io.reactivex.functions.BiFunction { channels, products -> Pair(channels, products) },
        )

    /** The channel the products are loaded for: the first one that matches. */
    val selectedChannel: io.reactivex.Observable<app.model.PaymentChannel>
        get() = retrySubject.map { (it as List<*>)[0] as app.model.PaymentChannel }

    /**
     * resultSubject is a BehaviorSubject, so a late subscriber gets the last order result again at
     * once. Only LoadSuccess values pass here.
     */
    val orderCreated: io.reactivex.Observable<app.model.PaymentOrder>
        get() = resultSubject.filter { (it as Resource<*>).state == LoadSuccess }.map { (it as Resource<*>).data as app.model.PaymentOrder }

    /**
     * Passes only ApiError states and emits their desc text. Other states, such as loading, reach
     * neither this nor orderCreated.
     */
    val orderFailed: io.reactivex.Observable<String>
        get() = resultSubject.filter { (it as Resource<*>).state is ApiError }.map { ((it as Resource<*>).state as ApiError).desc }

    /**
     * pendingResultSubject is a PublishSubject, so a completion sent before anyone subscribes is
     * lost.
     */
    val purchaseCompleted: io.reactivex.Observable<Any>
        get() = pendingResultSubject.filter { (it as Resource<*>).state == LoadSuccess }

    /**
     * Hands the last load error to new subscribers until loadPaymentChannels posts LoadingState
     * again.
     */
    val loadError: io.reactivex.Observable<Any>
        get() = loadingSubject.filter { (it as Resource<*>).state is ApiError }

    companion object {
        /**
         * Builds and subscribes a new order request on every call, and repeated calls are not
         * merged. The subscription goes only into disposables, so clearOrderInfo does not cancel
         * it; only onCleared does. requestPaymentOrder passes its type argument in as channel.
         */
        @JvmStatic
        fun createOrder(
            viewModel: PaymentViewModel,
            productId: String,
            channel: String,
            paymentType: String,
            countryCode: String,
        ) {
            val repository = viewModel.repository
            val userId = viewModel.userId
            val store = repository.store
            // Sends the id the ViewModel was built with (it may be null) and the store section the
            // user reads in.
            val currentUserId = store.cacheStore.currentSection()
            val remote = store.remoteApi
            val request: io.reactivex.Single<PaymentOrderModel> = (remote.b as BookApi).createOrder(
                productId,
                channel,
                1,
                userId,
                currentUserId,
                paymentType,
                countryCode,
            )
            // The response goes through RepositoryAction for productId, an ErrorMapper stage,
            // DataMapper(11) and MainActionMapper(7). PurchaseActionHandler(viewModel, 3) receives
            // what comes out.
            val cached = io.reactivex.internal.operators.single.e_2(
                request,
                DataCallbackAdapter(RepositoryAction(repository, productId, 0), 24),
                1,
            )
            val defaultHandler = ErrorMapper.moshi
            val errorsMapped = io.reactivex.internal.operators.single.f_2(
                cached,
                ErrorMapperAdapter(ErrorMapper(1), 2),
                1,
            )
            val mapped = io.reactivex.internal.operators.single.f_2(
                errorsMapped,
                DataCallbackAdapter(DataMapper(11), 28),
                2,
            )
            val wrapped = io.reactivex.internal.operators.single.f_2(
                mapped,
                CallbackAdapter(MainActionMapper(7), 13),
                2,
            )
            val withFallback = io.reactivex.internal.operators.single.k(
                wrapped,
                ReplyCallback(18),
                null,
            )
            val subscription = io.reactivex.internal.operators.single.e_2(
                withFallback,
                CallbackAdapter(PurchaseActionHandler(viewModel, 3), 28),
                1,
            ).f()
            viewModel.disposables.add(subscription)
        }
    }
}
