/*
 * Takes a Throwable and throws NullPointerException on every call, leaving the argument unused.
 */
package net.lorrefen.freenovel.app.reader

class SubscribeViewModelSubscribeChaptersDisposable2(val SubscribeViewModel: SubscribeViewModel): Function1<Throwable, kotlin.Unit> {

    override fun invoke(e: Throwable) {
        throw NullPointerException()
    }
}
