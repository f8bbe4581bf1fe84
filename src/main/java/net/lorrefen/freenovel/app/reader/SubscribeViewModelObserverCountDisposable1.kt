/*
 * Declared as a function from Int to cd.c_2; each call throws NullPointerException before anything
 * is returned.
 */
package net.lorrefen.freenovel.app.reader

class SubscribeViewModelObserverCountDisposable1(val SubscribeViewModel: SubscribeViewModel): Function1<Int, cd.c_2> {

    override fun invoke(it: Int): cd.c_2 {
        throw NullPointerException()
    }
}
