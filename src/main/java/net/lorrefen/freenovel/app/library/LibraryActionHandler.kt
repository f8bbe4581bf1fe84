/*
 * Applies values sent to the library screen to its fragment, with `action` choosing how the
 * incoming value is cast and used. The recommendation banner, the toolbar and delete button, the
 * shelf list, sorting, deleting and edit mode each have their own branch. Deleting takes two
 * steps: action 4 shows a confirm dialog whose `onConfirm` is a new handler with action 7. The
 * branches share fragment state: `shelfHelper` and `hasLoaded` decide banner setup and restore,
 * `viewModel.lastShelfBook` lets edit mode remove and rebuild the recommended row, and
 * `adapter.selectedIds` feeds select-all and delete.
 */
package net.lorrefen.freenovel.app.library

import android.view.View
import androidx.core.view.get
import androidx.core.view.isVisible
import com.xm.analytics.EventTracker
import androidx.core.view.o_2
import androidx.work.ExistingWorkPolicy
import config.AppConstants
import app.binding.ShelfLibraryBinding
import app.model.ActOperation
import app.model.ActOperationList
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.ShelfGradeBook
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.main.OnNavigationViewControl
import org.json.JSONObject

/**
 * Callback of the library screen; [action] selects which value is handled.
 */
class LibraryActionHandler(
    private val fragment: LibraryFragment,
    private val action: Int
) : Function1<Any?, Unit> {

    /**
     * Each branch casts `it` with `as`, so a value of the wrong type throws ClassCastException.
     * Only the else branch's cast covers any action outside 0 to 11.
     */
    override operator fun invoke(it: Any?) {
        fragment.apply {
            // Being lazy, the binding cast runs only in branches that read `binding`.
            val binding by lazy { this.binding as ShelfLibraryBinding }
            when (action) {
                0 -> {
                    val messageModel = it as ActOperationList
                    val total = messageModel.total
                    // `shelfHelper` is stored even when the banner is not built, so action 11 can
                    // later restore or hide the banner card.
                    shelfHelper = messageModel
                    // The banner is built only while `hasLoaded` is false and the adapter has no
                    // header. Entering edit mode sets `hasLoaded`, so banner data arriving then is
                    // not shown.
                    if (!hasLoaded && adapter.headerLayoutCount == 0) {
                        // banner
                        val bannerList = messageModel.list
                        // For example, total 3 with three items shows the card. Total 0 or an
                        // empty list hides it.
                        if (total > 0 && bannerList.isNotEmpty()) {
                            binding.libraryRecommendBannerCard.visibility = View.VISIBLE
                            binding.libraryRecommendBanner.adapter.placeholderRes = R.drawable.banner_placeholder
                            binding.libraryRecommendBanner.adapter.errorRes = R.drawable.banner_placeholder
                            binding.libraryRecommendBanner.setData(bannerList.map { bannerItem ->
                                LibraryActItem(bannerItem as ActOperation, 0)
                            })
                            // The page indicator shows only for two or more banners: total 1 hides
                            // it, total 2 shows it.
                            binding.libraryRecommendBanner.indicatorContainer.isVisible =  !(total < 2)
                        } else {
                            binding.libraryRecommendBannerCard.isVisible = false
                        }
                    }
                }
                1 -> {
                    val isDelete = it as Boolean
                    // While delete mode is on, the toolbar menu item at index 1 is hidden.
                    binding.toolbar.menu[1].isVisible = !isDelete
                }
                2 -> {
                    val selectedSize = it as Int?
                    binding.shelfDelete.isEnabled = selectedSize != 0
                    binding.shelfDelete.text = if (selectedSize != 0) resources.getString(
                        R.string.library_select_delete_count
                    ).format(selectedSize) else resources.getString(R.string.delete)
                }
                3 -> {
                    // The generic element type is erased at runtime, so only the List itself is
                    // checked here.
                    val books = it as List<BookAndExtension>
                    updateList(books)
                }
                4 -> {
                    // The confirm dialog opens only when at least one book is selected. Otherwise
                    // a toast reports that nothing is selected.
                    if (adapter.selectedIds.isNotEmpty()) {
                        val deleteDialog = dialog.value
                        // When confirmed, the dialog passes a value that action 7 reads as a
                        // Boolean.
                        deleteDialog.onConfirm = LibraryActionHandler(this, 7)
                        deleteDialog.show(childFragmentManager, "LibraryDeleteDialog")
                    } else {
                        com.bumptech.glide.c_2.showToast(requireContext(), getString(R.string.library_error_no_book_selected))
                    }
                }
                5 -> {
                    // Choosing the sort already in use does nothing, and the popup stays open.
                    // Type 1 is tracked as recently read and type 2 as recently updated.
                    if (viewModel.sortType != 1) {
                        LibraryViewModel.saveSortType(viewModel, 1)
                        val properties = JSONObject()
                        properties.put("sort_type", "recently_read")
                        EventTracker.sensorsApi?.track("library_sort", properties)
                        sortPopup.popupWindow.dismiss()
                    }
                }
                6 -> {
                    if (viewModel.sortType != 2) {
                        LibraryViewModel.saveSortType(viewModel, 2)
                        val properties = JSONObject()
                        properties.put("sort_type", "recently_updated")
                        EventTracker.sensorsApi?.track("library_sort", properties)
                        sortPopup.popupWindow.dismiss()
                    }
                }
                7 -> {
                    val from = it as Boolean
                    // The selection is checked again because it may have been cleared while the
                    // dialog was open. The dialog's flag is passed on as the second argument.
                    if (adapter.selectedIds.isNotEmpty()) {
                        viewModel.deleteBooks(adapter.selectedIds, from, true)
                    }
                }
                8 -> {
                    val bookAndExtension = it as BookAndExtension
                    // The tracked group id comes from `extension.count`, which holds the group id
                    // wherever this handler builds a recommended row.
                    val bookId = bookAndExtension.book.id
                    viewModel.disShelfRecBook(bookId)
                    val properties = JSONObject()
                    properties.put("book_id", bookId.toString())
                    properties.put("group_id", bookAndExtension.extension.count.toString())
                    EventTracker.sensorsApi?.track("in_library_recommend_dislike", properties)
                    // Clearing `lastShelfBook` keeps action 11 from rebuilding the disliked row
                    // when edit mode closes.
                    viewModel.lastShelfBook = null
                    // This relies on the recommended book sitting at row 0. If no rows remain, an
                    // empty list is passed so the list shows its empty state.
                    adapter.remove(0)
                    if (adapter.data.isEmpty()) updateList(emptyList())
                }
                9 -> {
                    subjects.selectionSubject.onNext(2)
                }
                10 -> {
                    val needsReload = it as Boolean
                    // Only a true value clears the selection and toggles selection mode. In both
                    // cases the bookshelf worker is then enqueued under its fixed name.
                    if (needsReload) {
                        adapter.clearSelection()
                        subjects.toggleSelection()
                    }
                    o_2.enqueueUniqueWorker("BookshelfPushWorker", null, AppConstants.workManager, "BookshelfPushWorker", ExistingWorkPolicy.REPLACE)
                }
                11 -> {
                    when (it as Int) {
                        2 -> {
                            // This toggles select-all. If all rows are already selected, the
                            // selection is cleared. Otherwise every row's id is added and the row
                            // count is emitted; for example, 2 of 5 selected gives 5.
                            if (adapter.selectedIds.size == adapter.data.size) {
                                adapter.clearSelection()
                            } else {
                                adapter.selectedIds.addAll(adapter.data.map { book -> book.book.id })
                                adapter.selectionState.subject.onNext(adapter.data.size)
                                adapter.notifyDataSetChanged()
                            }
                            adapter.notifyDataSetChanged()
                        }
                        3 -> {
                            // Here `subjects.isExpanded` is edit mode: the select bar shows, the
                            // toolbar and title hide, and the bottom navigation hides.
                            binding.selectGroup.visibility = if (subjects.isExpanded) View.VISIBLE else View.GONE
                            adapter.editMode = subjects.isExpanded
                            adapter.clearSelection()
                            binding.selectAll.isVisible = subjects.isExpanded
                            binding.selectCancel.isVisible = subjects.isExpanded
                            binding.toolbar.isVisible = !subjects.isExpanded
                            binding.layoutTitle.isVisible = !subjects.isExpanded
                            // When edit mode closes after having been open, the worker is
                            // enqueued. `hasLoaded` then follows edit mode, so the banner setup in
                            // action 0 is skipped only while editing.
                            if (hasLoaded && !subjects.isExpanded) o_2.enqueueUniqueWorker("BookshelfPushWorker", null, AppConstants.workManager, "BookshelfPushWorker", ExistingWorkPolicy.REPLACE)
                            hasLoaded = subjects.isExpanded
                            val lastBooks = shelfHelper
                            // The banner card is toggled only if a non-empty banner list was
                            // recorded. On exit, the list returns to the top unless
                            // `isFirstRowScrolled` reports true.
                            if (lastBooks != null && lastBooks.list.isNotEmpty()) {
                                if (subjects.isExpanded) {
                                    binding.libraryRecommendBannerCard.visibility = View.GONE
                                } else {
                                    binding.libraryRecommendBannerCard.visibility = View.VISIBLE
                                    if (!LibraryFragment.isFirstRowScrolled(binding.shelfList)) binding.shelfList.scrollToPosition(0)
                                }
                            }
                            // Entering edit mode removes row 0, which is expected to be the
                            // recommended book. Leaving edit mode rebuilds that row from
                            // `lastShelfBook` and stores the group id in `extension.count`, as the
                            // else branch does.
                            val lastBook = viewModel.lastShelfBook
                            if (lastBook != null) {
                                val groupId = lastBook.groupId;
                                if (subjects.isExpanded) {
                                    // remove the book inserted at position 0.
                                    adapter.remove(0)
                                } else {
                                    adapter.addData(0, BookAndExtension(
                                        book = Book(
                                            id = lastBook.bookId,
                                            name = lastBook.bookName,
                                            cover = lastBook.bookCover,
                                        ),
                                        extension = BookExtension(
                                            badgeText = lastBook.badgeText,
                                            badgeColor = lastBook.badgeColor
                                        ).apply {
                                            count = groupId
                                        }
                                    ))
                                    if (!LibraryFragment.isFirstRowScrolled(binding.shelfList)) binding.shelfList.scrollToPosition(0)
                                }
                            }
                            val acti = requireActivity()
                            // The bottom navigation is switched only when the host activity
                            // implements OnNavigationViewControl.
                            if (acti is OnNavigationViewControl) {
                                if (subjects.isExpanded) acti.hideBottomNav() else acti.showBottomNav()
                            }
                            binding.selectGroup.visibility = if (subjects.isExpanded) View.VISIBLE else View.GONE
                            adapter.editMode = subjects.isExpanded
                            adapter.clearSelection()
                        }
                    }
                }
                else -> {
                    // Any action without its own branch treats the value as a ShelfGradeBook
                    // recommendation.
                    val shelfGradeBook = it as ShelfGradeBook
                    run {
                        val properties = JSONObject()
                        properties.put("book_id", shelfGradeBook.bookId.toString())
                        properties.put("group_id", shelfGradeBook.groupId.toString())
                        EventTracker.sensorsApi?.track("in_library_recommend_show", properties)
                    }
                    // With the animator removed, item animations stay off for this list
                    // afterwards, because nothing here restores them.
                    binding.shelfList.itemAnimator = null
                    val bookList = ArrayList<BookAndExtension>()
                    val lbbom = BookAndExtension(
                        book = Book(
                            id = shelfGradeBook.bookId,
                            name = shelfGradeBook.bookName,
                            cover = shelfGradeBook.bookCover,
                        ),
                        extension = BookExtension(
                            badgeText = shelfGradeBook.badgeText,
                            badgeColor = shelfGradeBook.badgeColor
                        ).apply {
                            count = shelfGradeBook.groupId
                        }
                    )
                    // The recommendation goes first, followed by the existing shelf rows (less the
                    // recommendation itself, which a shelf load may have put on top already).
                    bookList.add(0, lbbom)
                    if (adapter.data.isNotEmpty()) {
                        // For example, rows [A, B, C] with B recommended become [B, A, C], so B
                        // never appears twice.
                        bookList.addAll(adapter.data.filter { book -> book.book.id != shelfGradeBook.bookId })
                    }
                    updateList(bookList)
                    // After 200 ms, the list jumps to row 0. In the next posted frame, it
                    // smooth-scrolls to row 1.
                    binding.shelfList.postDelayed({
                        binding.shelfList.layoutManager?.scrollToPosition(0)
                        binding.shelfList.post {
                            binding.shelfList.smoothScrollToPosition(1)
                        }
                    }, 200)
                }
            }
        }
    }


}
