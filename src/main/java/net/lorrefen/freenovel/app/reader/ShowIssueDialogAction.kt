/*
 * When called with a paragraph index and report text, it shows the success toast first, then sends
 * book id, current chapter id, paragraph, text and the captured selection to reportIssue.
 */
package net.lorrefen.freenovel.app.reader

import d2.a.b.o.Widgets
import net.lorrefen.freenovel.R

class ShowIssueDialogAction(
    private val fragment: ReaderFragment,
    private val selectionText: String
) : (Int, String) -> Unit {

    override fun invoke(paragraphIndex: Int, content: String) {
        Widgets.showToast(fragment.requireContext(), fragment.getString(R.string.report_issue_success))
        val value = fragment.lazyDownloadViewModel.value
        value.reportIssue(fragment.bookId, fragment.pageModel.currentChapter().id, paragraphIndex, content, selectionText)
    }
}
