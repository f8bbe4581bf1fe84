/*
 * Passes each successful send-code result unchanged into the view model's sendCodeResult stream.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult

internal class SendBindEmailCodeOnNext(private val viewModel: ResetPwdViewModel) : (EmailCodeResult) -> Unit {
    override fun invoke(r: EmailCodeResult) {
        viewModel.sendCodeResult.onNext(r)
    }
}
