package app.account

import app.dispatch.ErrorHandler
import lists.ListSubmitter

/**
 * Results of SessionViewModel's requests into its streams: [kind] 0 the version check's Resource,
 * 1 a finished sign-in, 2 a failed one (its description).
 */
class ViewModelCallback(val viewModel: SessionViewModel, val kind: Int) : ListSubmitter {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> viewModel.versionState.onNext(o!!)
            1 -> viewModel.resultSubject.onNext(o!!)
            else -> viewModel.errorSubject.onNext(ErrorHandler.toResolvedError(o as Throwable).desc)
        }
    }
}
