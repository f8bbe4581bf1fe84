/*
 * When invoked, it pushes the stored position and entry into the dialog's clickVote stream, where
 * throttled vote handling begins.
 */
package net.lorrefen.freenovel.app.reader.dialog.proofread

import cc.ProofreadInfo

internal class ProofreadListDialogAddLike(private val dialog: ProofreadListDialog, private val position: Int, private val proofreadInfo: ProofreadInfo) :
    Function0<Unit> {
    override fun invoke() {
        dialog.mViewModel.clickVote.onNext(Pair(position, proofreadInfo))
    }
}
