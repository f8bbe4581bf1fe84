/*
 * Binds shelf entries (a book plus its extension data) into grid cells, picking one of two layouts
 * from the extension's bookId. An id of -1 gives a recommendation cell with a text badge and no
 * progress. Any other id gives an owned-book cell with a checkbox, update marks, reading progress
 * and an optional tinted bubble. Edit mode and the selected book ids are kept here and only read
 * during binding, so callers must refresh the list after changing them. clearSelection does that
 * itself and also pushes a count of 0 to selectionState.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArraySet

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import events.CountEvents

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import io.reactivex.subjects.BehaviorSubject

import app.model.BookAndExtension

import net.lorrefen.freenovel.R


class ShelfAdapter : BaseQuickAdapter<BookAndExtension, BaseViewHolder>(R.layout.item_library_grid, ArrayList()) {

    /**
     * When true, owned-book cells show the shadow overlay.
     */
    var editMode: Boolean = false

    /**
     * Ids from book.id whose checkbox is drawn checked; adding an id twice keeps one copy.
     */
    val selectedIds = ArraySet<Int>(0)

    val selectionState = CountEvents()

    fun clearSelection() {
        selectedIds.clear()
        (selectionState.subject as BehaviorSubject<Int>).onNext(0)
        notifyDataSetChanged()
    }

    /**
     * Indexes the data list directly, so an out-of-range position throws instead of yielding null.
     */
    override fun getItem(position: Int): BookAndExtension = getData()[position]

    public override fun convert(helper: BaseViewHolder, item: BookAndExtension?) {
        if (item == null) return
        val type = item.extension.bookId
        val badgeColor = item.extension.badgeColor
        val badgeText = item.extension.badgeText

        item.book.let {
            if (type == -1) {
                // The later setGone(false) on the shadow overrides setVisible(false), so the
                // shadow ends up gone, not just invisible.
                helper.setText(R.id.item_shelf_name, it.name)
                    .setVisible(R.id.item_shelf_shadow, false)
                    .setGone(R.id.iv_updated_logo, false)
                    .setGone(R.id.red_dot, false)
                    .setGone(R.id.item_shelf_shadow, false)
                    .setGone(R.id.read_progress, false)
                    .setGone(R.id.recommend_badge, true)
                    .setText(R.id.recommend_badge, badgeText)

                val cover = helper.getView<ImageView>(R.id.item_shelf_cover)
                // cover must be non-null here or !! throws; the placeholder shows while loading
                // and default_cover if the load fails.
                Glide.with(mContext).load(it.cover!!.vert)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(cover)

                val recommendBadge = helper.getView<TextView>(R.id.recommend_badge)
                // An empty color keeps the badge's layout tint; a non-empty one must parse with
                // Color.parseColor or it throws.
                if (badgeColor.isNotEmpty()) {
                    recommendBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor(badgeColor))
                }
            } else {
                val name = it.name
                val isUpdate = it.bookUpdateState
                // setGone(id, true) shows a view and false removes it, so the logo and dot follow
                // bookUpdateState; progress is indexPosition + 1 of chapterCount, e.g. index 4
                // with 20 chapters draws 5/20.
                helper.setText(R.id.item_shelf_name, name)
                    .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(it.id))
                    .setVisible(R.id.item_shelf_shadow, editMode)
                    .setGone(R.id.iv_updated_logo, isUpdate)
                    .setGone(R.id.red_dot, isUpdate)
                    .setGone(R.id.recommend_badge, false)
                    .setGone(R.id.read_progress, true)
                    .setProgress(R.id.read_progress, item.extension.indexPosition + 1, it.chapterCount)

                val cover = helper.getView<ImageView>(R.id.item_shelf_cover)
                Glide.with(mContext).load(it.cover!!.vert)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(cover)

                // Update marks and the bubble are never shown together, and an empty badge text
                // hides the bubble.
                val showBubble = !isUpdate && badgeText.isNotEmpty()
                helper.setGone(R.id.badge, showBubble)
                if (showBubble) {
                    helper.setText(R.id.badge, badgeText)
                    val bubble = helper.getView<TextView>(R.id.badge)
                    val color = Color.parseColor(badgeColor)
                    // mutate gives this view its own drawable state, so the tint does not spread
                    // to other cells sharing the same background.
                    bubble.background.mutate().setTint(color)
                }
            }
        }
    }
}
