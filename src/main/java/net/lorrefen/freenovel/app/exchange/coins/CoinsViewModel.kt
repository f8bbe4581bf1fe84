/*
 * Loads the coins log one request at a time and publishes each result to resultSubject, a
 * BehaviorSubject, so a late subscriber still gets the latest value. loadPage asks the book API
 * for up to 15 entries and passes the reply through a chain of steps that maps models and groups
 * them under date headers via CoinsListTransformer type 0. It then adds an error fallback and
 * hands the final Resource to CoinsListTransformer type 1, which emits it.
 */
package net.lorrefen.freenovel.app.exchange.coins

import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import androidx.lifecycle.ViewModel
import app.account.CallbackAdapter
import app.repository.BookRepository
import app.repository.UserActionHandler
import io.reactivex.internal.operators.single.f_2
import fallback.ErrorFallback
import lj.BookApi
import net.lorrefen.freenovel.app.exchange.ExchangeCallbackAdapter
import app.repository.FunctionAdapter
import app.model.PremiumDetail
import tk.Resource
import config.AppConfig

class CoinsViewModel : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val repository = BookRepository(AppConfig.dataStore(), 0)

    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<PremiumDetail>>>()
    /**
     * Day of the last row grouped, written by CoinsListTransformer and reset by loadPage(0).
     */
    var lastDate = ""

    init {
        // The first page is requested as soon as the view model is created, before any view
        // subscribes.
        loadPage(0)
    }

    override fun onCleared() {
        // Disposes pending requests so no result is published after the view model is cleared.
        disposables.clear()
    }

    fun loadPage(page: Int) {
        val pageIndex = page
        // The first page starts the date grouping over.
        if (page == 0) {
            lastDate = ""
        }
        val store = repository.store
        // The page size of 15 matches the fragment's check that ends load-more on a shorter page.
        val request = (store.remoteApi.b as BookApi).getPremiumList(pageIndex, 15)
        val checked = f_2(request, DispatchingConsumer(ErrorHandler(1), 2), 1)
        val handled = f_2(checked, FunctionAdapter(UserActionHandler(store, 8), 1), 0)
        val mapped = f_2(handled, { list: List<com.elritix.data.network.model.PremiumModel> -> list.map { androidx.credentials.t_2.toPremium(it) } }, 2)
        val transformed = f_2(mapped, ExchangeCallbackAdapter(CoinsListTransformer(this, 0), 24), 2)
        val withFallback = io.reactivex.internal.operators.single.k(transformed, ErrorFallback(27), null)
        // The request's disposable is kept so onCleared can cancel it.
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                withFallback,
                ExchangeCallbackAdapter(CoinsListTransformer(this, 1), 25),
                1,
            ).f()
        )
    }
}
