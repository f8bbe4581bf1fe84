package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult
import v8.ApiErrorHelper

/**
 * Reports the failure as a result carrying the API error code and description.
 */
internal class SetEmailPassOnError(private val viewModel: ResetPwdViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Shares errorResult with the code handlers, so one observer receives failures from every
        // step as EmailCodeResult values.
        viewModel.errorResult.onNext(
            EmailCodeResult(
                ApiErrorHelper.toApiError(it).code,
                ApiErrorHelper.toApiError(it).desc
            )
        )
    }
}
