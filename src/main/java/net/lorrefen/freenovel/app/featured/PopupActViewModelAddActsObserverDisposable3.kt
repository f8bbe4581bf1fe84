/*
 * Forwards each act record it receives to the view model's popupAct through onNext.
 */
package net.lorrefen.freenovel.app.featured

import models.ActRecord

internal class PopupActViewModelAddActsObserverDisposable3(private val viewModel: PopupActViewModel) : (ActRecord) -> Unit {
    override fun invoke(p1: ActRecord) {
        viewModel.popupAct.onNext(p1)
    }
}
