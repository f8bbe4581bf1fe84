/*
 * Defers a follow-up action until 200 ms after an epoxy controller finishes building its models,
 * and the variant chooses which screen the action belongs to. onModelBuildFinished casts the
 * target to the fragment type fixed for that variant, so a mismatched pair throws
 * ClassCastException before anything is posted. Each branch checks that the fragment is not
 * detached and is visible, then posts a runnable to its binding's root view. The action then runs
 * after the delay instead of inside the build callback. The DiffResult argument is not read.
 */
package app.callbacks

import com.airbnb.epoxy.DiffResult
import androidx.fragment.app.Fragment
import app.binding.PostCommentDialogBinding as CommentDetailDialogBinding
import app.binding.CommentDialogBinding as CommentListDialogBinding
import app.binding.ReaderExitDialogBinding as ExitReaderRecommendBinding
import app.binding.HomePageBinding as HomeTabBinding
import app.binding.ListPageBinding2
import app.binding.RankingFragmentBinding
import app.binding.SearchResultBinding as SearchResultListBinding
import app.loadmore.HomeFragment as FeedFragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2 as CommentDetailDialog
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment as CommentListDialog
import net.lorrefen.freenovel.app.home.HomeFragment as HomeTabFragment
import net.lorrefen.freenovel.app.ranking.RankingFragment2
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.search.SearchResultListFragment

/**
 * Posts the target's pending runnable to its binding's root view 200 ms after
 * a model build, as long as the target is attached and visible.
 */
class DelayedPostResultListener(
    private val target: Fragment,
    private val variant: Int
) : OnModelBuildFinishedListener {
    /**
     * This runs once per model build. View.postDelayed does not merge repeats, so two builds
     * within 200 ms post the same runnable twice.
     */
    override fun onModelBuildFinished(result: DiffResult) {
        // Variants 0 to 6 each name one fragment type. Every other value, including 7 or a
        // negative number, falls to the FeedFragment branch.
        when (variant) {
            0 -> {
                val fragment = target as ChannelFragment
                // isDetached alone does not rule out a hidden fragment or one whose view is not
                // attached to a window. isVisible is false in those cases, so nothing is posted.
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as ListPageBinding2).root
                        .postDelayed(
                            fragment.refreshRunnable
                                .value, 200L
                        )
                }
            }

            1 -> {
                // scrollLazy.value is cast to Runnable here. If the held value is of another type,
                // the cast throws when this branch runs.
                val fragment = target as CommentListDialog
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as CommentListDialogBinding).root
                        .postDelayed(
                            fragment.scrollLazy.value as Runnable, 200L
                        )
                }
            }

            2 -> {
                val fragment = target as CommentDetailDialog
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as CommentDetailDialogBinding).root
                        .postDelayed(
                            fragment.removeListenerTask,
                            200L
                        )
                }
            }

            3 -> {
                val fragment = target as HomeTabFragment
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as HomeTabBinding).root
                        .postDelayed(
                            fragment.refreshRunnable
                                .value, 200L
                        )
                }
            }

            4 -> {
                val fragment = target as RankingFragment2
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as RankingFragmentBinding).root
                        .postDelayed(
                            fragment.refreshRunnable.value, 200L
                        )
                }
            }

            5 -> {
                val fragment = target as ExitReaderRecommendDialog
                // The lambda reads statusHelper when it runs, not when it is posted. If the helper
                // is null by then, the call does nothing.
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as ExitReaderRecommendBinding).root
                        .postDelayed(
                            { fragment.statusHelper?.showContent() }, 200L
                        )
                }
            }

            6 -> {
                // Each build posts a new lambda instance, so removeCallbacks with any other
                // reference will not cancel it.
                val fragment =
                    target as SearchResultListFragment
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as SearchResultListBinding).root
                        .postDelayed(
                            { fragment.visibilityTracker.requestVisibilityCheck() }, 200L
                        )
                }
            }

            else -> {
                // This branch is reached for variant 7 and for any other unlisted value. The
                // binding is cast to the same HomeTabBinding type that variant 3 uses.
                val fragment = target as FeedFragment
                if (!fragment.isDetached && fragment.isVisible) {
                    (fragment.binding as HomeTabBinding).root
                        .postDelayed(
                            fragment.refreshTask, 200L
                        )
                }
            }
        }
    }

}
