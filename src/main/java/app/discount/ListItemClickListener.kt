/*
 * Handles a tapped row in one of several list screens. type picks the branch, and each branch
 * casts the stored fragment to the screen it expects, so a listener built with a mismatched
 * fragment throws ClassCastException on the first tap. Most branches turn the row into a book id
 * and pass it to f_2.openReader, along with a source tag such as "history" or "library". The
 * feedback branches start the image picker, the image preview or the feedback detail screen, and
 * the history and library branches toggle row selection instead while their adapter is in edit
 * mode.
 */
package app.discount

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.impl.model.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.xm.analytics.EventTracker
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.home.more.HomeMoreFragment
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailActivity
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog as ReplyDialogFragment
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity
import net.lorrefen.freenovel.app.feedback.submit.FeedbackImageItem
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitItem
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment as UserFragment
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import app.model.ActAll
import app.model.BookAndExtension
import app.model.ReadLogItem
import app.activitycenter.BookListFragment
import navigation.LinkNavigator

/**
 * Item taps of the lists that register it: discounts, more recommendations, reply images, user
 * feedback, the reading history, the library shelf and the event center.
 */
class ListItemClickListener(@JvmField val fragment: Fragment, @JvmField val type: Int) : OnItemClickListener() {

    /**
     * position indexes the tapped row in the adapter. Only type 3 reads baseAdapter, which must
     * then be non-null; the other branches look the row up in their fragment's own adapter.
     */
    override fun onSimpleItemClick(
        baseAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val fragment = fragment
        // Types 2, 4 and any other value without its own branch fall to else, which expects a
        // BookListFragment.
        when (type) {
            // The book id is the adapter's getItemId for the tapped position, narrowed to Int, and
            // no source tag is passed.
            0 -> {
                val defaultValue = ReaderActivityNew.DEFAULT_VALUE
                val owner = fragment as DiscountListFragment
                val adapter = owner.adapter
                f_2.openReader(
                    owner.requireContext(),
                    adapter.getItemId(position).toInt(),
                    0,
                    null,
                    28
                )
            }
            // Same lookup as type 0, for the more-recommendations screen and tagged
            // "recommend_more".
            1 -> {
                val defaultValue = ReaderActivityNew.DEFAULT_VALUE
                val owner = fragment as HomeMoreFragment
                val adapter = owner.adapter
                f_2.openReader(
                    owner.requireContext(),
                    adapter.getItemId(position).toInt(),
                    0,
                    "recommend_more",
                    20
                )
            }
            3 -> {
                val fragment = fragment as ReplyDialogFragment
                // A FeedbackSubmitItem opens the system picker limited to images, a
                // FeedbackImageItem opens the preview, and any other row type does nothing.
                when (val item = baseAdapter!!.data[position] as MultiItemEntity) {
                    is FeedbackSubmitItem -> {
                        fragment.imagePickerLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
                    }
                    is FeedbackImageItem -> {
                        // The preview gets only the image rows, as URI strings, in adapter order.
                        val images = fragment.imageAdapter.data.filter {
                            FeedbackImageItem::class.java.isInstance(it)
                        }.map { (it as FeedbackImageItem).imgUri.toString() }

                        val defaultValue = PreviewActivity.Companion
                        val context = fragment.requireContext()
                        PreviewActivity.start(
                            context,
                            images.toTypedArray(),
                            position
                        )
                    }
                }
            }
            // The row's adapter id goes to the feedback detail screen as the "feed_id" extra.
            5 -> {
                val fragment = fragment as UserFragment
                val id = fragment.adapter.getItemId(position).toInt()
                val defaultValue = FeedBackDetailActivity.DEFAULT_VALUE
                val context = fragment.requireContext()
                val intent = Intent(context, FeedBackDetailActivity::class.java)
                intent.putExtra("feed_id", id)
                context.startActivity(intent)
            }
            6 -> {
                val fragment = fragment as HistoryFragment
                val defaultValue = HistoryFragment.DEFAULT_VALUE
                // While editing, a tap only toggles that row's selection; otherwise the book id of
                // the row's ReadLogItem opens with the "history" tag.
                if (fragment.selectAdapter.editMode) {
                    fragment.selectAdapter.toggleSelection(position)
                } else {
                    val id = (fragment.selectAdapter.data[position] as ReadLogItem).bookId
                    val readerValue = ReaderActivityNew.DEFAULT_VALUE
                    f_2.openReader(
                        fragment.requireContext(),
                        id,
                        0,
                        "history",
                        20
                    )
                }
            }
            7 -> {
                val fragment = fragment as LibraryFragment
                val defaultValue = LibraryFragment.initialTab
                // In edit mode the tapped book's id is toggled in selectedIds: an id already there
                // is removed and any other is added.
                if (fragment.adapter.editMode) {
                    val shelfAdapter = fragment.adapter
                    val item = shelfAdapter.getItem(position)!!
                    val selectedIds = shelfAdapter.selectedIds
                    val bookId = item.book.id
                    if (selectedIds.contains(bookId)) {
                        selectedIds.remove(bookId)
                    } else {
                        selectedIds.add(bookId)
                    }
                    // Notify observers of the changed selection.
                    (shelfAdapter.selectionState.subject as io.reactivex.subjects.BehaviorSubject<Int>).onNext(selectedIds.size)
                    // The new selection size is pushed first and then only the tapped row is
                    // redrawn; selecting a third book, for example, emits 3.
                    shelfAdapter.notifyItemChanged(position)
                } else {
                    val item = fragment.adapter.data[position] as BookAndExtension
                    val id = item.book.id
                    val extension = item.extension
                    // A row whose extension has bookId -1 opens like any other shelf book, but it
                    // is also tracked as "in_library_recommend_click" with the book id and the
                    // extension's count as group_id.
                    if (extension.bookId == -1) {
                        val count = extension.count
                        val readerValue = ReaderActivityNew.DEFAULT_VALUE
                        val context = fragment.requireContext()
                        f_2.openReader(
                            context,
                            id,
                            0,
                            "library",
                            20
                        )
                        // Both values are stored as strings, and nothing is tracked while
                        // EventTracker.sensorsApi is null.
                        val event = androidx.core.view.o_2.jsonObjectOf("book_id", id.toString()).put("group_id", count.toString())
                        val sensorsApi = EventTracker.sensorsApi
                        sensorsApi?.track("in_library_recommend_click", event)
                    } else {
                        val readerValue = ReaderActivityNew.DEFAULT_VALUE
                        val context = fragment.requireContext()
                        f_2.openReader(
                            context,
                            id,
                            0,
                            "library",
                            20
                        )
                    }
                }
            }
            else -> {
                // The event center's rows must be ActAll items, or the cast throws.
                val fragment = fragment as BookListFragment
                val adapter = fragment.mAdapter
                val item = adapter.data[position] as ActAll
                // An item with eventStatus 2 ignores the tap; any other item is handed to
                // LinkNavigator with the "event_center" source.
                if (item.eventStatus != 2) {
                    val helper = LinkNavigator()
                    val context = fragment.requireContext()
                    // The login screen opens only when the link navigator reports that it could not
                    // open the item URL.
                    if (!helper.navigate(context, item.url, "event_center")) {
                        val defaultValue = LoginActivity.STATE_INIT
                        val loginContext = fragment.requireContext()
                        fragment.startActivityForResult(Intent(loginContext, LoginActivity::class.java), 100)
                    }
                }
            }
        }
    }
}
