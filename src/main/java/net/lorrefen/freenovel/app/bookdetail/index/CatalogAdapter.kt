/*
 * Backs the chapter list view by rendering each Chapter's title in a recycled row and styling it
 * by state. Id 0 gets the selected background, ids in readIds get color_333333 text, and the rest
 * get color_999999 text. The fragment fills items and readIds directly and calls
 * notifyDataSetChanged itself.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.model.Chapter
import net.lorrefen.freenovel.R

class CatalogAdapter(val context: Context, val items: ArrayList<Chapter>) : BaseAdapter() {

    /**
     * Holds chapter ids as strings, so getView matches them with id.toString(); for example,
     * chapter 57 counts as read when "57" is present.
     */
    val readIds: LinkedHashSet<String> = LinkedHashSet()

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Chapter = items[position]
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val ctx = context
        val holder: Holder
        val root: View
        // Reuses the Holder stored in the view's tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            root = LayoutInflater.from(
                    ctx).inflate(
                    R.layout.item_reader_index, viewGroup, false)

            holder = Holder(root)
            root.tag = holder
        } else {
            root = convertView
            holder = root.tag as Holder
        }
        val chapter = items[position]
        val id = chapter.id
        holder.nameView.text = chapter.title
        // selected chapter

        when {
            // Checked first, so id 0 keeps the selected style even if "0" is in readIds. Every
            // branch sets both background and text colour, because a recycled row still carries
            // the previous row's styling.
            id == 0 -> {
                holder.run {
                    rootView.setBackgroundColor(
                            ContextCompat.getColor(ctx, R.color.color_chapter_index_selected))
                    nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
                }
            }
            readIds.contains(id.toString()) -> {
                holder.run {
                    rootView.setBackgroundColor(
                        ContextCompat.getColor(ctx, R.color.transparent))
                    nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
                }
            }
            else -> {
                holder.run {
                    rootView.setBackgroundColor(
                            ContextCompat.getColor(ctx, R.color.transparent))
                    nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_999999))
                }
            }
        }
        return root
    }

    class Holder(view: View) {
        val nameView: CheckedTextView = view.findViewById(R.id.reader_index_name)
        val rootView: View = view.findViewById<View>(R.id.root_view)
    }
}
