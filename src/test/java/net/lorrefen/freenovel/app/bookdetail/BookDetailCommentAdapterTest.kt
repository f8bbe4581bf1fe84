/*
 * Checks how BookDetailCommentAdapter shows like counts and "time ago" labels. The comment helper
 * builds one Comment for each case, with its time set a known number of seconds before the current
 * clock. The texts helper binds those comments into a RecyclerView inside a Robolectric activity
 * and reads one TextView from each row that is laid out.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Comment
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The book detail page's comment strip: like counts and "time ago" labels. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BookDetailCommentAdapterTest {

    /**
     * Rows differ only in vote flag, vote count and time; the time is now minus secondsAgo in
     * epoch seconds, so secondsAgo 7200 puts the comment two hours back.
     */
    private fun comment(voted: Boolean, votes: Int, secondsAgo: Long = 0L): Comment =
        Comment("1", "Nice book", 7, "reader", "", false, "").copy(
            vote = if (voted) 1 else 0,
            voteNum = votes,
            commentTimeSeconds = (System.currentTimeMillis() / 1000L - secondsAgo).toInt()
        )

    /** Shows the comments and answers each row's text for the given view id. */
    private fun texts(comments: List<Comment>, id: Int): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 4000))
        list.adapter = BookDetailCommentAdapter().apply { setNewData(comments) }
        // Measuring and laying out by hand creates the rows without a drawing pass; the 4000 px
        // height must fit every row, because only laid-out children are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test fun aVotedCommentCountsAtLeastOneAndZeroVotesShowNoNumber() {
        // A voted comment with 0 votes shows 1, an unvoted one with 0 shows empty text, and 5
        // stays 5 whether voted or not.
        val rows = listOf(comment(voted = true, votes = 0), comment(voted = false, votes = 0), comment(voted = false, votes = 5), comment(voted = true, votes = 5))
        assertEquals(listOf("1", "", "5", "5"), texts(rows, R.id.comment_item_like_num))
    }

    @Test fun commentTimeShowsTheLargestWholeUnitAgo() {
        val day = 24 * 3600L
        // Each age is labelled in its largest whole unit: 10 days is 1 week, 45 days is 1 month,
        // 400 days is 1 year, and 30 seconds, under a minute, shows "Latest".
        val rows = listOf(30L, 5 * 60L, 2 * 3600L, 3 * day, 10 * day, 45 * day, 400 * day).map { comment(false, 0, it) }
        assertEquals(
            listOf("Latest", "5 minutes ago", "2 hours ago", "3 days ago", "1 week ago", "1 month ago", "1 year ago"),
            texts(rows, R.id.comment_item_time)
        )
    }
}
