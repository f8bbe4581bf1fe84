/*
 * Handles search keywords for SearchViewModel2. With kind 0 it runs one book-name search per
 * keyword; with any other kind it pushes a finished resource onto the view model's resultRelay.
 * The kind 0 path reads and writes the view model's searchObserver and disposables, so each new
 * keyword cancels the request still tied to the previous one before it subscribes again.
 * SearchViewModel2 builds kind 0 for keywords arriving through searchRelay, and kind 1 for the
 * filter result of search().
 */
package net.lorrefen.freenovel.app.search

import lj.BookApi
import com.elritix.data.network.model.SearchByBookNameModel
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.dispatch.ErrorHandler
import app.repository.FunctionAdapter
import app.repository.ModelMapper3
import resource.Resource

class KeywordSearchHandler(val viewModel: SearchViewModel2, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val self = viewModel
                val keyword = p1 as String
                // lastKeyword is stored before the request starts, so the view model holds the
                // newest keyword even while this search is still in flight.
                self.lastKeyword = keyword
                val disposables = self.disposables
                val previous = self.searchObserver
                // Drop the still running search before starting a new one
                if (previous != null) {
                    // CompositeDisposable.remove also disposes the observer it removes, so that
                    // request's callbacks stop as well.
                    disposables.remove(previous as io.reactivex.disposables.Disposable)
                }
                val store = self.repository.store
                val section = store.cacheStore.currentSection()
                val remote = store.remoteApi
                // The cache store is read twice, once for each section slot of the request model.
                val userSection = store.cacheStore.currentSection()
                val request = (remote.b as BookApi)
                    .searchByBookName(SearchByBookNameModel(0, 10, keyword, section, userSection))
                val errorMapper = ErrorHandler(1)
                val checked = io.reactivex.internal.operators.single.f_2(request, errorMapper, 1)
                val mapped = io.reactivex.internal.operators.single.f_2(checked, FunctionAdapter(ModelMapper3(28), 23), 2)
                val withResult = io.reactivex.internal.operators.single.e_2(
                    mapped, KeywordSearchCallback(SearchSuggestionMapper(self, keyword, 0), 20), 1)
                // The returned observer is kept in searchObserver so the next keyword can remove
                // it, and it is added to disposables so onCleared disposes it too.
                val observer = io.reactivex.internal.operators.single.e_2(
                    withResult, KeywordSearchCallback(SearchSuggestionMapper(self, keyword, 1), 21), 0).f()
                self.searchObserver = observer as ConsumerSingleObserver<*>
                disposables.add(observer)
            }
            else -> {
                // Any other kind treats the input as a Resource; SearchViewModel2.search uses kind
                // 1 to pass its filter result to resultRelay subscribers.
                viewModel.resultRelay.onNext(p1 as Resource<*>)
            }
        }
    }
}
