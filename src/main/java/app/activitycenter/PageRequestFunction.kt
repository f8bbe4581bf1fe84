/*
 * Serves as both steps of ActivityCenterViewModel's paging chain, chosen by kind. Kind 0 takes a
 * cursor string and builds a Single from BookApi.getTaskList. It passes that Single through
 * ErrorHandler, ModelMapper2, a conversion to a Resource and ErrorFallback. Any other kind
 * publishes the Resource it gets on the view model's stateSubject.
 */
package app.activitycenter

import lj.BookApi
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.model.ActAllList
import app.repository.DispatchAdapter
import app.repository.ModelMapper2
import fallback.ErrorFallback
import functions.Function1
import resource.ChapterEvent
import resource.LoadSuccess
import resource.Resource

class PageRequestFunction(
    val viewModel: ActivityCenterViewModel,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p: Any): Any = when (kind) {
        0 -> {
            // The cast throws ClassCastException if kind 0 is handed anything but a String.
            val next = p as String
            val service = viewModel.repository.store.remoteApi
            val call = (service.b as BookApi).getTaskList(next, 10)
            val checked = io.reactivex.internal.operators.single.f_2(
                call,
                DispatchingConsumer(ErrorHandler(1), 2),
                1
            )
            val mapped = io.reactivex.internal.operators.single.f_2(
                checked,
                DispatchAdapter(ModelMapper2(15), 15),
                2
            )
            val converted = io.reactivex.internal.operators.single.f_2(
                mapped,
                DispatchAdapter({ acts: Any? ->
                    // An empty page means no more activities.
                    if ((acts as ActAllList).list.isEmpty()) Resource<ActAllList>(ChapterEvent) else Resource(LoadSuccess, acts)
                }, 24),
                2
            )
            io.reactivex.internal.operators.single.k(converted, ErrorFallback(25), null)
        }
        else -> {
            // Casting to Resource means a value of any other type throws here instead of reaching
            // stateSubject.
            viewModel.stateSubject.onNext(p as Resource<*>)
            Unit
        }
    }
}
