package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult
import v8.ApiErrorHelper

/**
 * Reports the failure as a result carrying the API error code and description.
 */
internal class VerifyEmailCodeOnError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Failures are reported as EmailCodeResult on errorResult, keeping verifyCodeResult for
        // results from the success path.
        viewModel.errorResult.onNext(
            EmailCodeResult(
                ApiErrorHelper.toApiError(it).code,
                ApiErrorHelper.toApiError(it).desc
            )
        )
    }
}
