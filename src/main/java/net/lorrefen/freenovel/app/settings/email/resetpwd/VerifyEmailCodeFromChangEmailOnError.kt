package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult
import v8.ApiErrorHelper

/**
 * Reports the failure as a result carrying the API error code and description.
 */
internal class VerifyEmailCodeFromChangEmailOnError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Change-email verification failures also land on errorResult, so the shared observer
        // cannot tell which flow failed.
        viewModel.errorResult.onNext(
            EmailCodeResult(
                ApiErrorHelper.toApiError(it).code,
                ApiErrorHelper.toApiError(it).desc
            )
        )
    }
}
