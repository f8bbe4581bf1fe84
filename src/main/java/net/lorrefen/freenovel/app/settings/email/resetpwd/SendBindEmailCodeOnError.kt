package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult
import v8.ApiErrorHelper

/**
 * Reports the failure as a result carrying the API error code and description.
 */
internal class SendBindEmailCodeOnError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Failures go to errorResult instead of sendCodeResult, so this handler never pushes a
        // failure to observers of the success stream.
        viewModel.errorResult.onNext(
            EmailCodeResult(
                ApiErrorHelper.toApiError(it).code,
                ApiErrorHelper.toApiError(it).desc
            )
        )
    }
}
