/*
 * Publishes each verification result unchanged into the view model's verifyCodeResult stream.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult

internal class VerifyEmailCodeOnNext(private val viewModel: ResetPwdViewModel) : (EmailCodeResult) -> Unit {
    override fun invoke(it: EmailCodeResult) {
        viewModel.verifyCodeResult.onNext(it)
    }
}
