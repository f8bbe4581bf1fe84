package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.constraintlayout.widget.ConstraintLayout
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager

/**
 * Recomputes the banner spacing and reflows all chapters only when it changed, reopening at the
 * last chapter.
 */
class ReaderLayoutUpdater(
    root: ConstraintLayout,
    val fragment: ReaderFragmentNew,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val spacingHeight = fragment.calculateBannerHeight(false)
                if (fragment.getReaderConfig().spacing != spacingHeight) {
                    fragment.getReaderConfig().spacing = spacingHeight
                    fragment.viewModel().layout = fragment.getReaderConfig()
                    fragment.viewModel().initialChapterId = fragment.lastChapterIndex
                    fragment.viewModel().refreshAll()
                }
            }
            else -> {
                val spacingHeight = fragment.calculateBannerHeight(false)
                if (fragment.getReaderConfig().spacing != spacingHeight) {
                    fragment.getReaderConfig().spacing = spacingHeight
                    fragment.viewModel().layout = fragment.getReaderConfig()
                    fragment.viewModel().initialChapterId = fragment.lastChapterIndex
                    fragment.viewModel().refreshAll()
                    // Only non-zero modes also adjust the bottom margin, depending on whether the
                    // vertical layout manager is active.
                    fragment.updateBottomMargin(fragment.mCurrentLayoutManager is ReaderVerticalManager)
                }
            }
        }
    }
}
