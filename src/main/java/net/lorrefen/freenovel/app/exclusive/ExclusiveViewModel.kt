/*
 * Loads one channel's home blocks when the view model is created or when requestHomeData is
 * called, keeps them in the public items list and reports each load state on a subject. A request
 * first emits LOADING, then refills items from the response and seeds rankingLists with each
 * block's first tab, then emits SUCCESS or a parsed Error. updateItems lets outside handlers
 * replace the blocks and re-emit them. recommendSubject and errorSubject are fed from outside this
 * class. Request subscriptions are held in a CompositeDisposable that is cleared in onCleared.
 */
package net.lorrefen.freenovel.app.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bc.Resource
import bc.ResourceState
import com.elritix.data.HomeDataRepository
import fc.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.common.ErrorParser
import qb.HomeBlock
import qb.RankingItem
import qb.RecommendResult
import rb.HomeRepository

class ExclusiveViewModel(
    repository: HomeDataRepository,
    private val channelId: String
) : ViewModel() {

    /**
     * The HomeDataRepository passed to the constructor is kept under the HomeRepository type, and
     * only getChannelHome is called on it here.
     */
    private val repository: HomeRepository = repository

    private val store = RepositoryProvider.provideStoreRepository()

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest Resource, so an observer that subscribes after a load
     * still receives the last state.
     */
    private val homeSubject = BehaviorSubject.create<Resource<List<HomeBlock>>>()

    val recommendSubject = PublishSubject.create<Resource<RecommendResult>>()
    val items = ArrayList<HomeBlock>()
    /**
     * Keyed by rankId; requestHomeData seeds it with each block's first tab, and
     * RankingListSubscribe1 overwrites it when a tab is fetched.
     */
    val rankingLists = mutableMapOf<Int, List<RankingItem>>()
    val errorSubject = PublishSubject.create<Resource<String>>()

    fun updateItems(newItems: ArrayList<HomeBlock>) {
        // An empty list is ignored, so neither the subject nor items change.
        if (newItems.isNotEmpty()) {
            homeSubject.onNext(Resource(ResourceState.SUCCESS, newItems))
            items.clear()
            items.addAll(newItems)
        }
    }

    fun requestHomeData(isRefresh: Boolean = false) {
        // LOADING is emitted before the request starts, on refreshes as well as on the first load.
        homeSubject.onNext(Resource(ResourceState.LOADING, null))
        disposables.add(
            repository.getChannelHome(
                channelId = channelId,
                gender = null,
                isRefresh = isRefresh,
                uid = RepositoryProvider.getUserId()
            ).map { sections ->
                items.clear()
                // items is cleared only when a response arrives, so on failure the previous blocks
                // stay in place.
                items.addAll(
                    sections.map { block ->
                        // The first rank tab of a block starts out selected
                        if (block.rankTabs.isNotEmpty()) {
                            // For example, tabs with rankIds 7 and 9 give rankingLists[7] =
                            // block.rankBooks, and tab 7 is marked selected; entries under other
                            // keys are kept.
                            rankingLists[block.rankTabs[0].rankId] = block.rankBooks
                            block.rankTabs[0].selected = true
                        }
                        block
                    }
                )
                Resource(ResourceState.SUCCESS, items)
            }
                .onErrorReturn {
                    // Turning every failure into an Error Resource ends the stream normally, so
                    // the bare subscribe() below gets no error.
                    val error = ErrorParser.parse(it)
                    Resource(ResourceState.Error(error.code, error.desc), null)
                }
                .doOnNext { value: Resource<List<HomeBlock>>? -> homeSubject.onNext(value) }
                .subscribe()
        )
    }

    init {
        // The first load uses isRefresh = false.
        requestHomeData()
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so a late response no longer reaches homeSubject.
        disposables.clear()
    }

    class ExclusiveViewModelFactory(
        private val channelId: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class falls through to the IllegalArgumentException.
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ExclusiveViewModel(RepositoryProvider.provideHomeRepository(), channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
