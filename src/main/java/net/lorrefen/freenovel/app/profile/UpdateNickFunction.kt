/*
 * Sends a new nickname through the view model's repository; success emits ReaderPageProgressItem
 * on errorState, failure emits a resolved ErrorState, and the Completable completes either way.
 */
package net.lorrefen.freenovel.app.profile

import io.reactivex.Completable
import v8.ApiErrorHelper

class UpdateNickFunction(private val viewModel: NickViewModel) : (String) -> Completable {
    override fun invoke(it: String): Completable {
        return viewModel.userRepository.updateNick(it)
            .doOnComplete {
                // Success goes out on the same errorState subject as failures, as
                // ReaderPageProgressItem rather than an ErrorState.
                viewModel.errorState.onNext(ReaderPageProgressItem)
            }
            .doOnError {
                ApiErrorHelper.logError(it)
                val e = ApiErrorHelper.resolve(it)
                viewModel.errorState.onNext(ErrorState(e.code, e.desc))
            }
            // The error has been reported, so the outer stream keeps running
            .onErrorComplete()
    }
}
