/*
 * Forwards the password-set Boolean outcome into the view model's setPassResult stream.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

internal class SetEmailPassOnNext(private val viewModel: ResetPwdViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.setPassResult.onNext(it)
    }
}
