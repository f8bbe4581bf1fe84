package rb

import pc.RxSingle
import qb.MessageResult

/** Sends a reader's report of an error in a chapter's text. */
interface IssueReportRepository {
    fun reportChapterIssues(
        bookId: Int, chapterId: Int, feedType: Int, feedContent: String, chapterErrorContent: String
    ): RxSingle<MessageResult>
}
