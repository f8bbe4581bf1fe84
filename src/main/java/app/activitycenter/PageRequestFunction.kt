package app.activitycenter

import lj.BookApi
import app.home.HomeMapper
import app.repository.DispatchAdapter
import app.repository.ModelMapper
import app.repository.ResponseHandlers
import app.support.FunctionDispatcher
import errors.ReturnMapper
import functions.Function1
import network.ResponseFunction
import resource.Resource

/**
 * One class serves both steps of the activity stream: kind 0 turns a query into a request, and any
 * other kind forwards a result.
 */
class PageRequestFunction(
    val viewModel: ActivityCenterViewModel,
    val kind: Int,
) : Function1 {
    override fun invoke(p: Any): Any = when (kind) {
        0 -> {
            val next = p as String
            val service = viewModel.repository.remote.service
            // Each request asks for 10 items starting from next.
            val call = (service.b as BookApi).getActivityList(next, 10)
            val checked = io.reactivex.internal.operators.single.f_2(
                call,
                ResponseFunction(ResponseHandlers.checkerFor(call), 2),
                1
            )
            val mapped = io.reactivex.internal.operators.single.f_2(
                checked,
                DispatchAdapter(ModelMapper(15), 7),
                2
            )
            val converted = io.reactivex.internal.operators.single.f_2(
                mapped,
                FunctionDispatcher(HomeMapper(26), 21),
                2
            )
            io.reactivex.internal.operators.single.k(converted, ReturnMapper(25), null)
        }
        else -> {
            // Any kind other than 0 expects a Resource and pushes it unchanged to stateSubject.
            viewModel.stateSubject.onNext(p as Resource<*>)
            Unit
        }
    }
}
