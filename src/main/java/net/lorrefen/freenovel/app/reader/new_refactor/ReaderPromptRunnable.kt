/*
 * Kind 0 asserts the chapter's primaryTip is non-null, throwing otherwise, then calls onPrimaryTip
 * on fragment.endGuide(); any other kind does likewise with secondaryTip and onSecondaryTip.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import app.model.ChapterDetail

class ReaderPromptRunnable(
    @JvmField val state: ChapterDetail,
    @JvmField val fragment: ReaderFragmentNew,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val fragment = this.fragment
        val state = this.state
        when (kind) {
            0 -> {
                state.primaryTip!!
                fragment.endGuide().onPrimaryTip()
            }
            else -> {
                state.secondaryTip!!
                fragment.endGuide().onSecondaryTip()
            }
        }
    }
}
