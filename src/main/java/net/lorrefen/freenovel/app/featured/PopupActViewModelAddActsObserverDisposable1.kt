/*
 * Returns the given act list unchanged, typed as an Iterable of records.
 */
package net.lorrefen.freenovel.app.featured

import models.ActRecord

internal object PopupActViewModelAddActsObserverDisposable1 : (List<ActRecord>) -> Iterable<ActRecord> {
    override fun invoke(it: List<ActRecord>): Iterable<ActRecord> = it

}
