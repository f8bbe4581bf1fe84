/*
 * Function that emits each EmailCodeResult it receives on the view model's verifyEmailCodeSubject,
 * without altering it.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import cc.EmailCodeResult

internal class ChangeEmailViewModelVerifyEmailCodeFromChangEmailDisposable1(private val viewModel: ChangeEmailViewModel) : Function1<EmailCodeResult, Unit> {
    override fun invoke(result: EmailCodeResult): Unit = viewModel.verifyEmailCodeSubject.onNext(result)
}
