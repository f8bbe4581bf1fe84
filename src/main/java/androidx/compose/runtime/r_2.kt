package androidx.compose.runtime

import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.app.reader.IssueViewModel
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew

/**
 * Merged (issue type, issue text) callback; [kind] picks the job. Kind 8 is a reader's
 * ReportIssueDialog submit: the issue is reported for the book and chapter open in [target]
 * (a ReaderFragmentNew), with the selected passage [text] as the chapter's error content, through
 * the reader's IssueViewModel.
 */
class r_2(private val kind: Int, private val target: Any?, private val text: Any?) : (Int, String) -> Any? {
    override fun invoke(type: Int, content: String): Any? = when (kind) {
        else -> {
            val fragment = target as ReaderFragmentNew
            ViewModelProvider(fragment, IssueViewModel.Factory())[IssueViewModel::class.java]
                .reportChapterIssues(fragment.bookId(), fragment.viewModel().currentChapterId(), type, content, text as String)
        }
    }
}
