package net.lorrefen.freenovel.app.reader.new_refactor

/**
 * Once the chapter-end comment list closes, the open chapter's cached comment data is handed to
 * the pages again, so the chapter end shows the counts the list may have changed.
 */
class CommentDialogDismissListener(private val fragment: ReaderFragmentNew) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel()
        vm.onParagraphCommentsChanged(vm.currentChapterId())
    }
}
