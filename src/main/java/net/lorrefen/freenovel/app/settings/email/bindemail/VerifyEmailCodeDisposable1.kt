/*
 * Relays each EmailCodeResult it receives to the view model's verifyCodeSubject, the same subject
 * VerifyEmailCodeFromChangEmailDisposable1 feeds.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import cc.EmailCodeResult

internal class VerifyEmailCodeDisposable1(private val viewModel: BindEmailViewModel) :
    (EmailCodeResult) -> Unit {
    override operator fun invoke(emailCodeResult: EmailCodeResult) {
        viewModel.verifyCodeSubject.onNext(emailCodeResult)
    }
}
