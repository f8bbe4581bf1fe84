/*
 * Backs a chapter list view. Each row shows a chapter title, and the row whose chapter id equals
 * playingId is tinted and shows the playing image loaded with Glide. Rows are recycled through a
 * Holder kept in the view's tag, and setItems replaces the list contents in place and redraws.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import app.model.Chapter
import net.lorrefen.freenovel.R

class AudioIndexAdapter(val context: Context, val items: ArrayList<Chapter>) : BaseAdapter() {

    class Holder(view: View) {
        val titleView = view.findViewById<TextView>(R.id.item_index_name)!!
        val coverView = view.findViewById<ImageView>(R.id.audio_image)!!
    }

    fun setItems(items: List<Chapter>) {
        // The same list instance is cleared and then refilled, so the argument must be a different
        // list from items. reversed() meets this because it returns a new list.
        this.items.clear()
        this.items += items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View? = convertView
        val holder: Holder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_book_audio_index, parent, false)
            holder = Holder(view)
            view.tag = holder
        } else {
            // A recycled row already carries its Holder in its tag.
            holder = view.tag as Holder
        }
        val chapter = items[position]
        holder.titleView.run {
            text = chapter.title
            setTextColor(
                Color.parseColor(
                    if (playingId == chapter.id) {
                        "#FFC79E63"
                    } else {
                        "#1b1b1b"
                    }
                )
            )
        }
        holder.coverView.run {
            if (playingId == chapter.id) {
                visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.audio_playing).into(this)
            } else {
                // Hiding is needed because a recycled row may still show the image from a row that
                // was playing.
                visibility = View.GONE
            }
        }
        return view
    }

    /**
     * Id of the playing chapter. The default 0 matches no row unless a chapter has id 0.
     */
    var playingId = 0
}
