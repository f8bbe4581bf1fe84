/*
 * Forwards each change-email verification result into verifyCodeResult, the same stream the plain
 * verification handler feeds.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult

internal class VerifyEmailCodeFromChangEmailOnNext(private val viewModel: ResetPwdViewModel) : (EmailCodeResult) -> Unit {
    override fun invoke(it: EmailCodeResult) {
        viewModel.verifyCodeResult.onNext(it)
    }
}
