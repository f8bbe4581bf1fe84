/*
 * Uploads an avatar file through the view model's repository, signals avatarUpdated on success,
 * pushes a resolved ErrorState on failure, and completes either way.
 */
package net.lorrefen.freenovel.app.profile

import io.reactivex.Completable
import java.io.File
import v8.ApiErrorHelper

class AvatarUpdateFunction(private val viewModel: NickViewModel) : (File) -> Completable {
    override fun invoke(it: File): Completable {
        return viewModel.userRepository.uploadAvatar(it)
            .doOnComplete {
                viewModel.avatarUpdated.onNext(Any())
            }
            .doOnError {
                ApiErrorHelper.logError(it)
                // The resolved code and description go into errorState so subscribers can show the
                // failure.
                val e = ApiErrorHelper.resolve(it)
                viewModel.errorState.onNext(ErrorState(e.code, e.desc))
            }
            // The error has been reported, so the outer stream keeps running
            .onErrorComplete()
    }
}
