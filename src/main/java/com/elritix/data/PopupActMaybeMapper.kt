/*
 * Emits the first popup act of a list as a Maybe, or completes empty when the list is empty.
 */
package com.elritix.data

import domain.PopupAct
import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal object PopupActMaybeMapper : Function1<List<PopupAct>, MaybeSource<PopupAct>> {
    override fun invoke(list: List<PopupAct>): MaybeSource<PopupAct> = if (list.isEmpty()) Maybe.empty() else Maybe.just(list.first())
}
