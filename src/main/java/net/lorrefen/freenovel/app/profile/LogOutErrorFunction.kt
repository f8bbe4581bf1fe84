/*
 * Signals logOutDone when logout fails; the Throwable itself is ignored.
 */
package net.lorrefen.freenovel.app.profile

class LogOutErrorFunction(private val viewModel: NickViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.logOutDone.onNext(Any())
    }
}
