package net.lorrefen.freenovel.app.settings.email.changeemail

import cc.EmailCodeResult

import v8.ApiErrorHelper

/**
 * Error path of verification: failures share emailCodeErrorSubject with the send path, so one
 * observer handles both.
 */
internal class ChangeEmailViewModelVerifyEmailCodeFromChangEmailDisposable2(private val viewModel: ChangeEmailViewModel) : Function1<Throwable, Unit> {
    // Turns the failure into a result carrying the server's error code and description
    override fun invoke(error: Throwable): Unit = viewModel.emailCodeErrorSubject.onNext(EmailCodeResult(
      ApiErrorHelper.parseError(error).code, ApiErrorHelper.parseError(error).desc))
}
