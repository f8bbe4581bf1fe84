package net.lorrefen.freenovel.app.settings.email.bindemail

import cc.EmailCodeResult
import v8.ApiErrorHelper

internal class VerifyEmailCodeFromChangEmailDisposable2(private val viewModel: BindEmailViewModel) :
    (Throwable) -> Unit {
    // Publishes the failure as an error result with the resolved code and description
    override operator fun invoke(throwable: Throwable) {
        // Logging comes before publishing, so the failure is recorded even if a subscriber of
        // errorSubject throws.
        ApiErrorHelper.log(throwable)
        // Failures are sent to errorSubject as a result carrying the API error code and
        // description, not to verifyCodeSubject.
        viewModel.errorSubject.onNext(
            EmailCodeResult(
                ApiErrorHelper.toApiError(throwable).code,
                ApiErrorHelper.toApiError(throwable).desc
            )
        )
    }
}
