package net.lorrefen.freenovel.app.exchange.coins

import app.dispatch.ResultMapper
import androidx.lifecycle.ViewModel
import app.account.CallbackAdapter
import app.repository.BookRepository
import app.repository.ResponseTransformers
import app.repository.UserActionHandler
import io.reactivex.internal.operators.single.f_2
import k2.ErrorResultFactory
import lj.BookApi
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogCallbackAdapter
import app.repository.FunctionAdapter
import app.model.PremiumDetail
import tk.Resource
import zk.AppConfig

class CoinsViewModel : ViewModel() {
    private val disposables = io.reactivex.disposables.a_2()
    private val repository = BookRepository(AppConfig.store, 0)

    val resultSubject = io.reactivex.subjects.c_2<Resource<List<PremiumDetail>>>()
    var lastDate = ""

    init {
        // Construction starts the first load, so no separate initial request is needed.
        loadPage(0)
    }

    override fun onCleared() {
        disposables.e()
    }

    fun loadPage(page: Int) {
        val pageIndex = page
        // The first page starts the date grouping over.
        if (page == 0) {
            // Clearing lastDate makes the first row of a reload get a date header again.
            lastDate = ""
        }
        val store = repository.store
        // Each request asks for 15 entries at the given pageIndex.
        val request = (store.remote.api as BookApi).getPremiumList(pageIndex, 15)
        val checked = f_2(request, ResultMapper(ResponseTransformers.checkResult(request), 2), 1)
        val handled = f_2(checked, FunctionAdapter(UserActionHandler(store, 8), 1), 0)
        val mapped = f_2(handled, CallbackAdapter(com.moloco.sdk.internal.publisher.d_2(28), 10), 2)
        // Type 0 groups the list by date; type 1 below pushes the final resource into
        // resultSubject.
        val transformed = f_2(mapped, CommentDialogCallbackAdapter(CoinsListTransformer(this, 0), 24), 2)
        val withFallback = io.reactivex.internal.operators.single.k(transformed, ErrorResultFactory(27), null)
        disposables.b(
            io.reactivex.internal.operators.single.e_2(
                withFallback,
                CommentDialogCallbackAdapter(CoinsListTransformer(this, 1), 25),
                1,
            ).f()
        )
    }
}
