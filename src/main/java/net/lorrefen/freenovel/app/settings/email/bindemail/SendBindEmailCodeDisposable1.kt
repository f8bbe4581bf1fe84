/*
 * Passes each EmailCodeResult it is invoked with, unchanged, to the view model's sendCodeSubject
 * through onNext.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import cc.EmailCodeResult

internal class SendBindEmailCodeDisposable1(private val viewModel: BindEmailViewModel) :
    (EmailCodeResult) -> Unit {
    override operator fun invoke(emailCodeResult: EmailCodeResult) {
        viewModel.sendCodeSubject.onNext(emailCodeResult)
    }
}
