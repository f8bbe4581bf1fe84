/*
 * Function that emits each EmailCodeResult it receives on the view model's
 * sendBindEmailCodeSubject, without altering it.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import cc.EmailCodeResult

internal class ChangeEmailViewModelSendBindEmailCodeDisposable1(private val viewModel: ChangeEmailViewModel) : Function1<EmailCodeResult, Unit> {
    override fun invoke(result: EmailCodeResult): Unit = viewModel.sendBindEmailCodeSubject.onNext(result)
}
