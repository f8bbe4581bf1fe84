/*
 * Consumes a proofread access value and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.ProofreadAccess

class CheckAccessOfProofreadSubscribe1(private val viewModel: BookReaderViewModel) : (ProofreadAccess) -> Unit {
    override fun invoke(p1: ProofreadAccess) = Unit
}
