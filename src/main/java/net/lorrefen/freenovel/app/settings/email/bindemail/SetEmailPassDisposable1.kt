/*
 * Relays each Boolean it receives, unchanged, to the view model's setPassSubject by calling
 * onNext.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

internal class SetEmailPassDisposable1(private val viewModel: BindEmailViewModel) : (Boolean) -> Unit {
    override operator fun invoke(b: Boolean) {
        viewModel.setPassSubject.onNext(b)
    }
}
