/*
 * Callback for a CountInfo that throws NullPointerException on each call, whatever the CountInfo
 * holds.
 */
package net.lorrefen.freenovel.app.reader

import model.CountInfo

class SubscribeViewModelObserverCountDisposable11(val SubscribeViewModel: SubscribeViewModel): Function1<CountInfo, kotlin.Unit> {

    override fun invoke(v: CountInfo) {
        throw NullPointerException()
    }
}
