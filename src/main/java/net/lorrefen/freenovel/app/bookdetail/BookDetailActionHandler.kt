/*
 * Runs one of many branches for a single callback, chosen by the actionId fixed at construction.
 * Each branch casts the untyped argument to the type it expects, then reads or writes the owning
 * fragment's binding, adapters, view models and pending flags. Some branches wrap further work in
 * BookDetailLazyInit objects with their own ids and hand them to login checks, so the real work of
 * a gated action runs later and may depend on flags set here, such as pendingIndex, pendingRefresh
 * and pendingReload. Branches that use binding!! need the fragment's view to exist at call time,
 * and every branch returns Unit.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import com.xm.analytics.EventTracker
import common.AppConstants
import config.AppConfig
import events.LibraryEvents
import app.model.ChapterDetail
import app.model.Comment
import app.model.MessageInfo
import app.model.RewardTopThree
import app.model.RewardTopThreeItem
import app.model.Score
import app.ads.BookAudioNavigator
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioActivity
import app.repository.TextUtils2
import resource.ApiError
import resource.LoadSuccess
import resource.LoadingState2
import resource.Resource

// Handles the book detail screen's observed events, selected by actionId.
class BookDetailActionHandler(@JvmField val fragment: BookDetailFragment, @JvmField val actionId: Int) :
    (Any?) -> Any {
    /**
     * Every cast below throws when the caller passes another type; branches that cast to Unit need
     * exactly Unit, so a null argument fails there too.
     */
    override fun invoke(p1: Any?): Any {
        when (actionId) {
            0 -> {
                // This is a nullable cast, so a null argument is accepted: it shows the empty-gift
                // text and no avatars.
                val rewardTopThree = p1 as RewardTopThree?
                BookDetailFragment.defaultValue
                // Throws when the view is gone, because binding is forced non-null here.
                val binding = fragment.binding!!
                // All three heads are hidden first, so a list shorter than the previous one leaves
                // no stale avatar showing.
                binding.userHead1.visibility = View.GONE
                binding.userHead2.visibility = View.GONE
                binding.userHead3.visibility = View.GONE
                // A rewardNum that is null or 0 selects the empty description, 1 selects the
                // singular string and any other count selects the plural one. For example,
                // rewardNum 5 formats gifts_received_space with "5".
                val content = if ((rewardTopThree?.rewardNum ?: 0) == 0) {
                    fragment.getString(R.string.book_detail_gift_empty_des)
                } else {
                    if (rewardTopThree?.rewardNum == 1) {
                        String.format(
                            fragment.getString(
                                R.string.gift_received_space,
                            ),
                            rewardTopThree.rewardNum.toString(),
                        )
                    } else {
                        String.format(
                            fragment.getString(
                                R.string.gifts_received_space,
                            ),
                            rewardTopThree?.rewardNum.toString(),
                        )
                    }
                }
                // Each chosen string must be non-empty, since the span below starts at
                // content.length - 1.
                val spannableString = SpannableString(content)
                val drawable = ImageSpan(
                    fragment.requireContext(),
                    R.drawable.ic_book_detail_right_arrow,
                    ImageSpan.ALIGN_BASELINE,
                )
                // The arrow image replaces the last character of the text.
                spannableString.setSpan(
                    drawable,
                    content.length - 1,
                    content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                binding.giftFansContent.text = spannableString
                // Only indices 0, 1 and 2 turn a head visible; a later item still loads its image,
                // and the else below sends it to userHead3.
                rewardTopThree?.list?.forEachIndexed { index: Int, item: RewardTopThreeItem ->
                    when (index) {
                        0 -> {
                            binding.userHead1.visibility = View.VISIBLE
                        }
                        1 -> {
                            binding.userHead2.visibility = View.VISIBLE
                        }
                        2 -> {
                            binding.userHead3.visibility = View.VISIBLE
                        }
                    }
                    // Loads each item's avatarUrl into the head picked by the same index, with
                    // ic_mine_default_user_avatar passed through TextUtils2.sizeOptions as the
                    // image options.
                    com.bumptech.glide.b_2.b(fragment.context)
                        .d(fragment)
                        .n(item.avatarUrl)
                        .b(
                            TextUtils2.sizeOptions(R.drawable.ic_mine_default_user_avatar)
                                .g(R.drawable.ic_mine_default_user_avatar),
                        ).I(
                            when (index) {
                                0 -> {
                                    binding.userHead1
                                }
                                1 -> {
                                    binding.userHead2
                                }
                                else -> {
                                    binding.userHead3
                                }
                            },
                        )
                }
                return Unit
            }
            1 -> {
                // The message desc is shown whatever the resource status is, and null data passes
                // a null text.
                val messageInfo = p1 as Resource<MessageInfo?>
                // Reading a companion value and discarding it has no effect except triggering
                // class initialization on first access.
                BookDetailFragment.defaultValue
                com.bumptech.glide.c_2.showToast(fragment.requireContext(), messageInfo.data?.desc)
                return Unit
            }
            2 -> {
                val commentList = p1 as Resource<Pair<Int, Comment>?>?
                BookDetailFragment.defaultValue
                // The argument was cast as nullable, but a null resource still throws here.
                when (val status = commentList!!.status) {
                    LoadSuccess -> {
                        commentList.data?.let {
                            // On success, the pair's first value is the adapter position of the
                            // changed comment, so only that row is redrawn.
                            fragment.commentAdapter.notifyItemChanged(it.first)
                        }
                        Unit
                    }
                    is ApiError -> {
                        // An ApiError shows a toast built from the error code and message; any
                        // other status, such as loading, is ignored.
                        com.bumptech.glide.c_2.showToast(
                            fragment.context,
                            com.facebook.appevents.k
                                .w(fragment.requireContext(), status.code, status.message),
                        )
                    }
                    else -> Unit
                }
                return Unit
            }
            3 -> {
                val pair = p1 as Pair<Int, Comment>
                BookDetailFragment.defaultValue
                val index = pair.first
                val comment = pair.second
                // Sets the flag on the passed Comment before the row at that index is redrawn, so
                // the redraw shows pending.
                comment.pending = true
                fragment.commentAdapter.notifyItemChanged(index)
                return Unit
            }
            4 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                // Opens the reader at chapter 0 with "2". Branch 13 instead passes the saved
                // pendingIndex with "1".
                fragment.openReader(0, "2")
                return Unit
            }
            5 -> {
                p1 as Unit
                // Does nothing until the book has loaded.
                if (fragment.book != null) {
                    // If the chapter tab is still empty, this pushes a loading state and then a
                    // retry request, in the same order as the catalog retry click.
                    if (fragment.tabAdapter.value.isEmpty()) {
                        fragment.indexViewModel.value.let {
                            it.errorSubject.onNext(Resource(LoadingState2))
                            it.retrySubject.onNext(true)
                        }
                    }
                    fragment.recommendAdapter.value.notifyDataSetChanged()
                    fragment.binding!!.drawerLayout.o()
                }
                return Unit
            }
            6 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                // Branches 6 and 7 both use request code 666 and differ only in the
                // BookDetailLazyInit id they pass (11 or 12).
                BaseFragment.checkLogin(fragment, 666, BookDetailLazyInit(fragment, 11), 2)
                return Unit
            }
            7 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                BaseFragment.checkLogin(fragment, 666, BookDetailLazyInit(fragment, 12), 2)
                return Unit
            }
            8 -> {
                p1 as Unit
                // The flag is set before checkLogin runs, so it is already true when any deferred
                // work from BookDetailLazyInit(fragment, 10) runs.
                if (!fragment.pendingRefresh) {
                    fragment.pendingRefresh = true
                }
                BaseFragment.checkLogin(fragment, 666, BookDetailLazyInit(fragment, 10), 2)
                return Unit
            }
            9 -> {
                p1 as Unit
                if (!fragment.pendingReload) {
                    fragment.pendingReload = true
                }
                // Uses request code 667, unlike the 666 of the neighbouring branches, and sets
                // pendingReload in the same order as branch 8.
                BaseFragment.checkLogin(fragment, 667, BookDetailLazyInit(fragment, 8), 2)
                return Unit
            }
            10 -> {
                p1 as Unit
                val detailViewModel = fragment.detailViewModel
                // The author flag is true only when both ids are non-zero and equal. For example,
                // authorId 42 with user 42 gives true, while 0 and 0 gives false, so a logged-out
                // user on a book with no author id is not treated as its author.
                fragment.activityLauncher.a(
                    AppConstants.createCommentListIntent(
                        fragment.requireContext(),
                        fragment.bookId,
                        0,
                        detailViewModel.authorId != 0 &&
                            AppConfig.currentUserId() != 0 &&
                            detailViewModel.authorId == AppConfig.currentUserId(),
                        "details",
                    ),
                )
                return Unit
            }
            11 -> {
                val bookChapterResource = p1 as Resource<ChapterDetail?>?
                BookDetailFragment.defaultValue
                // A null resource is ignored. Success with data hides the loader, shows the
                // chapter preview and fills its title and content.
                bookChapterResource?.let {
                    when (it.status) {
                        LoadSuccess -> {
                            it.data?.let { chapter ->
                                fragment.binding!!.bookChapterLoading.visibility = View.GONE
                                fragment.binding!!.detailChapter.visibility = View.VISIBLE
                                fragment.binding!!.chapterTitle.text = chapter.name
                                fragment.binding!!.chapterContent.text = chapter.content
                                // Saves the next chapter's id for branch 13; if there is no next
                                // chapter, the previous pendingIndex is kept.
                                chapter.nextChapter?.let { nextCh ->
                                    fragment.pendingIndex = nextCh.id
                                }
                            }
                            Unit
                        }
                        is ApiError -> {
                            fragment.binding!!.bookChapterLoading.visibility = View.GONE
                            // On error, the loader and the chapter section are both hidden,
                            // leaving no preview.
                            fragment.binding!!.detailChapter.visibility = View.GONE
                        }
                        else -> Unit
                    }
                }
                return Unit
            }
            12 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                // This is a read-specific login check with request code 665, deferring to
                // BookDetailLazyInit id 13.
                BaseFragment.checkLoginForRead(fragment, 665, BookDetailLazyInit(fragment, 13), 2)
                return Unit
            }
            13 -> {
                p1 as Unit
                // Opens the reader only once branch 11 has saved a positive next-chapter id; a
                // value of 0 or less does nothing.
                if (fragment.pendingIndex > 0) {
                    fragment.openReader(fragment.pendingIndex, "1")
                }
                return Unit
            }
            14 -> {
                val res = p1 as Resource<Boolean?>
                BookDetailFragment.defaultValue
                if (res.status == LoadSuccess) {
                    // After a successful update, the score is reloaded; a bookId that is not
                    // numeric falls back to 0.
                    fragment.bookViewModel.value.loadScore(fragment.bookId.toIntOrNull() ?: 0)
                    Unit
                }
                return Unit
            }
            15 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                AudioActivity.NO_VALUE
                // Branches 15 and 17 run the same code: they start audio with the book id, or 0 if
                // the book has not loaded, and source 12.
                BookAudioNavigator.start(
                    fragment.requireContext(),
                    fragment.book?.id ?: 0,
                    null,
                    12,
                )
                // Tracking is skipped when sensorsApi is null.
                EventTracker.sensorsApi?.track(
                    "audio_book_click",
                    com.applovin.impl.adview.w_2.p(
                        "book_id",
                        fragment.book?.id.toString(),
                        "position",
                        "details",
                    ),
                )
                return Unit
            }
            16 -> {
                val scoreResource = p1 as Resource<Score?>
                BookDetailFragment.defaultValue
                if (scoreResource.status == LoadSuccess) {
                    scoreResource.data?.let {
                        // Shows the user's score only when isScore is true; otherwise the bar is
                        // reset to 0.0.
                        fragment.binding!!.addRating.ratingBar.setRating(if (it.isScore) it.scoreInfo.score else 0.0)
                    }
                    Unit
                }
                return Unit
            }
            17 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                AudioActivity.NO_VALUE
                BookAudioNavigator.start(
                    fragment.requireContext(),
                    fragment.book?.id ?: 0,
                    null,
                    12,
                )
                EventTracker.sensorsApi?.track(
                    "audio_book_click",
                    com.applovin.impl.adview.w_2.p(
                        "book_id",
                        fragment.book?.id.toString(),
                        "position",
                        "details",
                    ),
                )
                return Unit
            }
            18 -> {
                p1 as Unit
                // Removing only calls the view model. Adding also notifies library listeners,
                // turns off the library tips preference, shows a toast and records the add.
                // inLibrary itself is not changed here.
                if (fragment.inLibrary) {
                    fragment.detailViewModel
                        .removeBookFromLibrary()
                } else {
                    fragment.detailViewModel
                        .addBookToLibrary()
                    AppConstants.notifyLibraryChanged()
                    fragment.libraryTipViewModel.value.repository.dataSource.preferences
                        .putBoolean("show_library_tips", false)
                    com.bumptech.glide.c_2.showToast(
                        fragment.context,
                        fragment.getString(R.string.added_to_library),
                    )
                    LibraryEvents.onBookAdded(fragment.bookId)
                    EventTracker
                        .trackAddToLibrary(
                            fragment.bookId,
                            fragment.book?.analyticsId.toString(),
                            "1",
                            true,
                        )
                }
                return Unit
            }
            19 -> {
                p1 as Unit
                BookDetailFragment.defaultValue
                val textView = fragment.binding!!.bookDetailDesc
                // Expanding lifts the line limit and collapsing restores collapsedMaxLines. The
                // arrow is swapped through the toggle listener, which must be a
                // BookDetailEventHandler or the cast throws.
                if (!textView.expanded) {
                    textView.setMaxLines(Int.MAX_VALUE)
                    textView.toggleListener?.let {
                        (it as BookDetailEventHandler).fragment.binding!!
                            .bookDetailDescArrow.setImageResource(R.drawable.ic_detail_expand_top)
                    }
                } else {
                    textView.setMaxLines(textView.collapsedMaxLines)
                    textView.toggleListener?.let {
                        (it as BookDetailEventHandler).fragment.binding!!
                            .bookDetailDescArrow.setImageResource(R.drawable.ic_detail_expand)
                    }
                }
                // The flag flips only after the lines and arrow are updated, so the check above
                // always reads the state before this tap.
                textView.expanded = !textView.expanded
                return Unit
            }
            20 -> {
                val res = p1 as Resource<List<ChapterSimple>?>?
                BookDetailFragment.defaultValue
                // A null resource throws here even though the cast allowed it.
                res!!.let {
                    when (it.status) {
                        LoadingState2 -> {
                            fragment.catalogStateHelper.showLoading()
                            Unit
                        }
                        LoadSuccess -> {
                            it.data?.let {
                                // An empty list shows the empty state. A non-empty list fills the
                                // tab and the total; for example, 120 chapters formats
                                // chapters_in_total with 120. Success with null data changes
                                // nothing, so the loading view stays.
                                if (it.isEmpty()) {
                                    fragment.catalogStateHelper.showEmpty()
                                    Unit
                                } else {
                                    fragment.catalogStateHelper.showContent()
                                    fragment.tabAdapter.value.updateList(it)
                                    fragment.binding!!.chaptersTotal.text = fragment
                                        .getString(R.string.chapters_in_total)
                                        .format(it.size)
                                    Unit
                                }
                            }
                            Unit
                        }
                        is ApiError -> {
                            // Any error status switches the catalog to its error view, whose retry
                            // click repeats the load.
                            fragment.catalogStateHelper.showError()
                            Unit
                        }
                        else -> Unit
                    }
                }
                return Unit
            }
            else -> {
                // Covers every actionId outside 0 to 20; the argument must be a String. Unlike
                // branch 14, bookId.toInt() throws on a non-numeric id.
                val score = p1 as String
                BookDetailFragment.defaultValue
                fragment.extraViewModel.value.score(fragment.bookId.toInt(), score)
                return Unit
            }
        }
    }
}
