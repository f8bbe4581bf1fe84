/*
 * Holds the channel screen's list state and starts loading it on construction. loadChannel first
 * publishes a loading Resource on stateSubject, then builds a Flowable from ChannelFetcher on the
 * work scheduler and chains it through ModelMapper4, ChannelResultHandler kind 0 and
 * FunctionDispatcher kind 14 before subscribing with ChannelResultHandler kind 1. items and
 * itemsByKey are public and are changed directly by ChannelResultHandler and RankRequestHandler,
 * while replaceItems republishes a new list. The subscription lives in disposables until
 * onCleared.
 */
package app.loadmore

import androidx.lifecycle.ViewModel
import app.repository.BookRepository3
import app.repository.ModelMapper4
import app.repository.ReaderRepository
import app.support.FunctionDispatcher
import config.AppConfig
import fetchers.ChannelFetcher
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import models.Book
import app.model.StoreRecommend
import resource.LoadSuccess
import resource.LoadingState2
import resource.Resource
import io.reactivex.Flowable
import schedulers.IoScheduler

/**
 * Loading starts as soon as the model is built, so subscribers to stateSubject may miss the first
 * LoadingState2 unless BehaviorSubject replays it.
 */
class ChannelViewModel(
    val repository: BookRepository3,
    channelId: String
) : ViewModel() {

    /**
     * Fed only by ChannelResultHandler with a kind other than 0 or 1; as a PublishSubject it gives
     * late subscribers nothing already sent.
     */
    val actionSubject: PublishSubject<Resource<List<StoreRecommend>>> = PublishSubject.create()
    val stateSubject: BehaviorSubject<Resource<List<StoreRecommend>>> = BehaviorSubject.create()
    /**
     * Receives an ApiError resource from RankRequestHandler kind 1 when a rank request fails.
     */
    val loadSubject: PublishSubject<Resource<List<Book>>> = PublishSubject.create()
    val items: ArrayList<StoreRecommend> = ArrayList()
    val channelId: String = channelId
    val settings: ReaderRepository = AppConfig.readerRepository()
    /**
     * Maps a rank key to its books: ChannelResultHandler kind 0 fills it from each row's first
     * tab, and RankRequestHandler kind 0 adds fetched lists. LinkedHashMap keeps insertion order.
     */
    val itemsByKey: MutableMap<Any, Any> = LinkedHashMap()
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    init {
        loadChannel(false)
    }

    override fun onCleared() {
        // Disposes every subscription that loadChannel added, so none outlives the model.
        disposables.clear()
    }

    fun replaceItems(data: ArrayList<StoreRecommend>) {
        // An empty list is ignored, leaving both stateSubject and items unchanged.
        if (data.isEmpty()) return
        val snapshot = ArrayList(data)
        val resource = Resource<List<StoreRecommend>>(LoadSuccess, snapshot)
        // Emitted before items is refilled; the copy keeps a caller that passed items itself
        // from seeing it emptied.
        stateSubject.onNext(resource)
        items.clear()
        items.addAll(snapshot)
    }

    fun loadChannel(force: Boolean) {
        // Published before the fetch starts, so observers see loading first and a BehaviorSubject
        // keeps it as the latest value.
        stateSubject.onNext(Resource(LoadingState2))
        val contentAttr = AppConfig.currentSection().toInt()
        val cId = channelId
        
        // BUFFER holds every value the fetcher emits until downstream asks for it; force goes
        // straight to ChannelFetcher.
        val flowable = Flowable.create(
            ChannelFetcher(repository, cId, contentAttr, force),
            BackpressureStrategy.BUFFER
        )
        
        // Makes the fetch run on the work scheduler rather than the calling thread.
        val boundInstance = flowable.subscribeOn(IoScheduler.workScheduler)
        val mapper = ModelMapper4(9)
        val mappedFlowable = io.reactivex.internal.operators.flowable.j0_2(boundInstance, mapper, 1)
        // This stage is the one that rewrites items and itemsByKey from the loaded rows.
        val consumeFlowable = io.reactivex.internal.operators.flowable.j0_2(mappedFlowable, ChannelResultHandler(this, 0), 1)
        
        val finalFlowable = io.reactivex.internal.operators.flowable.j0_2(
            consumeFlowable,
            FunctionDispatcher(kind = 14),
            0
        )
        
        // Kind 1 pushes what it receives onto stateSubject.
        val errorHandler = ChannelResultHandler(this, 1)
        val observable = io.reactivex.internal.operators.flowable.p_2(finalFlowable, errorHandler, Functions.emptyConsumer<Any>())
        
        val valueSubscriber = observable.d()
        // Each call adds one more subscription; all of them are disposed together in onCleared.
        disposables.add(valueSubscriber)
    }
}
