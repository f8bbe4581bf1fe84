package net.lorrefen.freenovel.app.settings.email.changeemail

import cc.EmailCodeResult

import v8.ApiErrorHelper

/**
 * Error path of the bind-code send: failures go to emailCodeErrorSubject, not
 * sendBindEmailCodeSubject, so observers tell errors apart from success.
 */
internal class ChangeEmailViewModelSendBindEmailCodeDisposable2(private val viewModel: ChangeEmailViewModel) : Function1<Throwable, Unit> {
    // Turns the failure into a result carrying the server's error code and description
    override fun invoke(error: Throwable): Unit = viewModel.emailCodeErrorSubject.onNext(EmailCodeResult(
      ApiErrorHelper.parseError(error).code, ApiErrorHelper.parseError(error).desc))
}
