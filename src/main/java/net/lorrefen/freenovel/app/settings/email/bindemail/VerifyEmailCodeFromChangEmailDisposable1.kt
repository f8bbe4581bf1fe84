/*
 * Relays each EmailCodeResult to the view model's verifyCodeSubject, the same subject
 * VerifyEmailCodeDisposable1 feeds, so both paths reach the same subscribers.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import cc.EmailCodeResult

internal class VerifyEmailCodeFromChangEmailDisposable1(private val viewModel: BindEmailViewModel) :
    (EmailCodeResult) -> Unit {
    override operator fun invoke(emailCodeResult: EmailCodeResult) {
        viewModel.verifyCodeSubject.onNext(emailCodeResult)
    }
}
