/*
 * Mode 0 only reflows the chapters, while every other mode also adjusts the refresh layout's
 * margin, depending on whether the current layout manager is a ReaderVerticalManager.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.constraintlayout.widget.ConstraintLayout
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager

/**
 * Recomputes the page height left beside the banner and reflows all chapters only when it changed,
 * reopening at the last chapter.
 */
class ReaderLayoutUpdater(
    root: ConstraintLayout,
    val fragment: ReaderFragmentNew,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val spacingHeight = fragment.availablePageHeight(false)
                // The height is written into the config before the config is assigned, and
                // initialChapterId is set before refresh, so the refresh uses both; 1800 against a
                // stored 1920 triggers a reflow, and an equal value does nothing.
                if (fragment.readerConfig().height != spacingHeight) {
                    fragment.readerConfig().height = spacingHeight
                    fragment.viewModel().layout = fragment.readerConfig()
                    fragment.viewModel().initialChapterId = fragment.lastChapterIndex
                    fragment.viewModel().refresh()
                }
            }
            else -> {
                val spacingHeight = fragment.availablePageHeight(false)
                if (fragment.readerConfig().height != spacingHeight) {
                    fragment.readerConfig().height = spacingHeight
                    fragment.viewModel().layout = fragment.readerConfig()
                    fragment.viewModel().initialChapterId = fragment.lastChapterIndex
                    fragment.viewModel().refresh()
                    fragment.updateRefreshLayoutMargin(fragment.mCurrentLayoutManager is ReaderVerticalManager)
                }
            }
        }
    }
}
