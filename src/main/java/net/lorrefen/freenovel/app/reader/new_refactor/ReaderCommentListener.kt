package net.lorrefen.freenovel.app.reader.new_refactor

import app.reader.ReaderBrightnessHost
import app.theme.ThemeRegistry
import cache.ChapterCache
import config.AppConfig
import app.model.ChapterCommentDataItem
import app.model.ParagraphCommentDataItem
import net.lorrefen.freenovel.app.comment.BookCommentListActivity
import net.lorrefen.freenovel.app.comment.dialog.CommentItemListener
import schedulers.IoScheduler

class ReaderCommentListener(@JvmField val fragment: ReaderFragmentNew) : ReaderBrightnessHost,
    CommentItemListener {

    /**
     * Undoes one paragraph comment in the cached chapter data and does nothing when the chapter or
     * paragraph is not cached.
     */
    override fun onItemAction(chapterId: Int, paragraphId: Int) {
        val vm = fragment.viewModel()
        val cached = ChapterCache.get(chapterId) ?: return
        val comments = cached.paragraphCommentData
        val idx = comments.indexOfFirst { it.paragraph == paragraphId }
        if (idx < 0) return
        // When the count is 1 the entry is removed instead of dropping to a count of zero.
        val isDelete = comments[idx].count == 1
        val updated = if (isDelete) comments.filter { it.paragraph != paragraphId } else comments.map {
            if (it.paragraph == paragraphId) ParagraphCommentDataItem(
                it.paragraph,
                it.count - 1,
                it.isAuthor,
            ) else it
        }
        val newCache = cached.withParagraphCommentData(updated)
        // The write runs on the IO scheduler, and the view model is told only after it finishes;
        // the disposable is kept so it ends with the view model.
        val disposable = vm.bookmarkCache.handleBookmarkDeleteResponse(
            bookId = vm.bookId,
            chapterId = chapterId,
            update = newCache,
        ).subscribeOn(IoScheduler.scheduler)
            .doOnComplete { vm.onParagraphCommentsChanged(chapterId) }
            .subscribe()
        vm.disposables.add(disposable)
    }

    // The option panel's choices go to the page style; dispatchChanges tells its listeners (the text
    // layout, the fragment), and onPause keeps the style in the reader_option preferences.
    override fun readerTextSizeChange(size: Int) {
        fragment.readerConfig().settings.changeTextSize(size)
        fragment.readerConfig().settings.dispatchChanges()
        fragment.updateLineHeight()
    }

    override fun readerLineHeightChange(lineHeight: Int) {
        fragment.readerConfig().settings.lineSpaceExtra = lineHeight
        fragment.readerConfig().settings.dispatchChanges()
        fragment.updateLineHeight()
    }

    override fun readerThemeChange(theme: String) {
        fragment.readerConfig().settings.changeTheme(ThemeRegistry.forId(theme))
        fragment.readerConfig().settings.dispatchChanges()
    }

    // The page turn is kept under "flip_animation", where the reader reads it as it opens.
    override fun readerStyleChange(index: Int) {
        com.facebook.appevents.k.settingsPreferences.edit().putInt("flip_animation", index).apply()
        fragment.setFlipMode(index, true)
    }

    // The panel's night button, A+ / A- and brightness box and slider set the night theme or back
    // to the day one it left, one step along the size bar (1..max), the window's brightness (-1
    // hands it back to the system).
    override fun readerNightThemeChange() {
        val style = fragment.readerConfig().settings
        readerThemeChange(if (style.theme.isNight()) style.dayThemeName else "night.theme")
    }

    override fun readerScaleTextSize(bigger: Boolean) {
        val panel = fragment.binding.readerSettingView
        val bar = panel.fontProgress
        bar.progress = if (bigger) minOf(bar.progress + 1, bar.max) else maxOf(bar.progress - 1, 1)
        readerTextSizeChange(util.DimenUtils.spToPx(panel.textSizes[bar.progress]).toInt())
    }

    override fun readerBrightnessSettingChange(useSystem: Boolean) {
        val bar = fragment.binding.readerSettingView.brightnessProgress
        bar.isEnabled = !useSystem
        readerBrightnessChange(if (useSystem) -1f else bar.progress / 255f)
    }

    override fun readerBrightnessChange(brightness: Float) {
        val window = fragment.requireActivity().window
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }

    fun openCommentList() {
        fragment.resultLauncher.launch(
            BookCommentListActivity.createIntent(
                fragment.requireContext(), fragment.bookId().toString(),
                0, fragment.viewModel().currentChapterId(), "reader"
            )
        )
    }


}
