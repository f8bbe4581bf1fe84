/*
 * Binds ReadLogItem rows for the history list, with a relative "last read" time, the last chapter,
 * a cover image and an add-to-library button. Selection is tracked by book id and by adapter
 * position. Each change publishes the count of selected ids through the CountEvents subject that
 * the fragment observes. Positions passed to toggleSelection and getItem are adapter positions
 * that include headers; getItem subtracts headerLayoutCount to reach the data.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import android.widget.ImageView
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import events.CountEvents
import io.reactivex.subjects.BehaviorSubject
import app.model.ReadLogItem
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.weight.CustomDrawableTextView

class HistorySelectAdapter :
        BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.item_history_list, ArrayList()) {
    /**
     * Book ids decide the checked state and the count. A book shown in two rows counts once, and
     * both rows appear checked.
     */
    val selectedIds = ArraySet<Int>(0)
    val selectedPositions = ArraySet<Int>(0)
    /**
     * Read only in convert; setting it does not rebind rows, so callers must notify the adapter.
     */
    var editMode = false
    val selectionSubject = CountEvents()

    /**
     * Publishes 0 and rebinds all rows, so checkboxes and the count reset together.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        (selectionSubject.subject as BehaviorSubject<Int>).onNext(0)
        notifyDataSetChanged()
    }

    /**
     * The same adapter position is used for getItem, the positions set and notifyItemChanged.
     */
    fun toggleSelection(position: Int) {
        getItem(position).bookId.also {
            if (it in selectedIds) {
                selectedIds.remove(it)
                selectedPositions.remove(position)
            } else {
                selectedIds.add(it)
                selectedPositions.add(position)
            }
            (selectionSubject.subject as BehaviorSubject<Int>).onNext(selectedIds.size)
            notifyItemChanged(position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        val oldInLibrary = item.isInLibrary
        // Relative "last read" text, from seconds up to years
        val seconds = (System.currentTimeMillis() - item.readTime * 1000L) / 1000L
        val minutes = seconds / 60L
        val hours = seconds / 3600L
        val days = hours / 24L
        val months = days / 30L
        val timeText = when {
            seconds < 60L -> "Just Now"
            minutes < 60L -> mContext.resources.getQuantityString(
                    R.plurals.time_min, minutes.toInt(), minutes.toInt())
            hours < 24L -> mContext.resources.getQuantityString(
                    R.plurals.time_hour, hours.toInt(), hours.toInt())
            days < 7L -> mContext.resources.getQuantityString(
                    R.plurals.time_day, days.toInt(), days.toInt())
            days < 30L -> mContext.resources.getQuantityString(
                    R.plurals.time_week, (days / 7L).toInt(), (days / 7L).toInt())
            months < 12L -> mContext.resources.getQuantityString(
                    R.plurals.time_month, months.toInt(), months.toInt())
            else -> mContext.resources.getQuantityString(
                    R.plurals.time_year, (months / 12L).toInt(), (months / 12L).toInt())
        }
        helper.setText(R.id.history_item_book_name, item.bookName)
            .setText(
                    R.id.history_item_book_last_time, timeText
            )
            .setText(
                    R.id.history_item_book_last_chapter,
                    String.format(
                            mContext.getString(R.string.history_latest_read_chapter),
                            item.chapterTitle
                    )
            )
            .setChecked(R.id.history_item_book_checkbox, item.bookId in selectedIds)
            .setVisible(R.id.item_history_shadow, editMode)
            .setVisible(R.id.history_item_book_checkbox, editMode)
        // Applied after setVisible, these constraint visibilities win. In edit mode the checkbox
        // is VISIBLE and tv_add_lib is GONE; otherwise the checkbox is GONE rather than just
        // hidden.
        val root = helper.getView<ConstraintLayout>(R.id.item_root)
        ConstraintSet().apply {
            clone(root)
            if (editMode) {
                getConstraint(R.id.history_item_book_checkbox).propertySet.visibility = View.VISIBLE
                getConstraint(R.id.tv_add_lib).propertySet.visibility = View.GONE
            } else {
                getConstraint(R.id.history_item_book_checkbox).propertySet.visibility = View.GONE
                getConstraint(R.id.tv_add_lib).propertySet.visibility = View.VISIBLE
            }
            applyTo(root)
            root.setConstraintSet(null)
            root.requestLayout()
        }
        helper.getView<CustomDrawableTextView>(R.id.tv_add_lib)
            .apply {
                // The selected state and the left drawable both mark whether the book is already
                // in the library.
                if (oldInLibrary) {
                    isSelected = true
                    setDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.ic_add_lib_added))
                } else {
                    isSelected = false
                    setDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.ic_add_lib_add))
                }
            }

        helper.getView<ImageView>(R.id.history_item_book_cover).apply {
            // Glide shows the placeholder while loading and default_cover if the load fails.
            Glide.with(this)
                .load(item.bookCover)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
        // Routes taps on tv_add_lib to the fragment's item-child click listener.
        helper.addOnClickListener(R.id.tv_add_lib)
    }

    override fun getItem(position: Int): ReadLogItem {
        // The position must be at or past the headers; a header position gives a negative index
        // and throws.
        return mData[position - headerLayoutCount]
    }
}
