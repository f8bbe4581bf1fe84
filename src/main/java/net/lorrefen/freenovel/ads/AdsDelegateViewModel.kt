/*
 * Streams ad configurations from the repository and keeps those whose page is among the given
 * positions. Each kept item is republished on adEvents for observers of this view model. The
 * factory supplies the positions and takes the repository from RepositoryProvider. The
 * subscription lives until onCleared.
 */
package net.lorrefen.freenovel.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.elritix.data.AdsDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.AdEvent
import model.AdResult

import provider.RepositoryProvider

import repository.AdsRepository

class AdsDelegateViewModel(
    private val positions: List<String>,
    private val repository: AdsRepository
) : ViewModel() {

    class ViewModelFactory(private val positions: List<String>) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Accepts a request for AdsDelegateViewModel or any of its supertypes; any other class
            // throws.
            if (!modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            return AdsDelegateViewModel(positions, RepositoryProvider.adsRepository()) as T
        }
    }

    private val mDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    val adResults: BehaviorSubject<Pair<Int, AdResult>> = BehaviorSubject.create()

    val adEvents: BehaviorSubject<AdEvent> = BehaviorSubject.create()

    init {
        // Needs the AdsDataRepository implementation, so any other AdsRepository fails here with
        // ClassCastException. With positions [home], a list of configs for home and shelf passes
        // only the home one. A list that filters down to empty emits nothing, and late subscribers
        // to adEvents see only the last item.
        val disposable = (repository as AdsDataRepository).observeAdConfigs()
            .filter { it.isNotEmpty() }
            .map {
                it.filter { item ->
                    positions.contains(item.page)
                }
            }
            .doOnNext { items -> items.forEach { adEvents.onNext(it) } }
            .subscribe()
        mDisposable.add(disposable)
    }

    // Updates the stored show count off the main thread.
    fun decrementAdConfigShowNum(page: String) {
        // Running in viewModelScope means the update is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.decrementAdConfigShowNum(page)
            }
        }
    }

    override fun onCleared() {
        mDisposable.clear()
    }
}
