/*
 * Takes a List of Int and throws NullPointerException on every call, for any list including an
 * empty one.
 */
package net.lorrefen.freenovel.app.reader

class SubscribeViewModelGetAvailableIdsDisposable2(val SubscribeViewModel: SubscribeViewModel): Function1<List<Int>, kotlin.Unit> {

    override fun invoke(it: List<Int>) {
        throw NullPointerException()
    }
}
