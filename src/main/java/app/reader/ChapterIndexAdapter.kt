/*
 * Supplies the rows of a chapter index list from chapters, colouring each row by whether its id
 * equals selectedChapterId, appears in readIds, or neither. getView reads all three fields each
 * time it runs, and the adapter never refreshes its list, so a caller that changes them must
 * refresh the list to see the new colours. Rows are recycled through a Holder kept in each view's
 * tag.
 */
package app.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import net.lorrefen.freenovel.R
import app.media.item.ReaderStyle
import app.model.Chapter

class ChapterIndexAdapter(private val context: Context, private val callback: ReaderStyle?) :
    BaseAdapter() {
    val chapters = ArrayList<Chapter>()
    /**
     * Holds chapter ids as strings, so a chapter with id 12 counts as read only if "12" is
     * present.
     */
    val readIds = LinkedHashSet<String>()

    /**
     * With the default 0, no row is highlighted unless a chapter has id 0.
     */
    var selectedChapterId = 0

    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    override fun getItemId(position: Int): Long {
        return chapters[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var _convertView = convertView
        val ctx = context
        // Only a newly inflated row gets a Holder, so a recycled row reuses the views it found
        // earlier.
        if (_convertView == null) {
            val layoutInflater = LayoutInflater.from(ctx)
            _convertView =
                layoutInflater.inflate(R.layout.item_reader_index, viewGroup, false)
            _convertView.tag = Holder(_convertView)
        }
        val chapterId = chapters[position].id
        val chapterName = chapters[position].title
        val holder = _convertView.tag as Holder
        val rootView = holder.rootView
        val nameView = holder.nameView
        nameView.text = chapterName
        if (chapterId == selectedChapterId) {
            // With a null callback the day colours are used. The selected check comes first, so a
            // selected chapter that is also read still gets the selected colours.
            if (callback != null && callback.parent.isNightMode) {
                rootView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_chapter_index_night_selected))
                nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_999999))
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_chapter_index_selected))
                nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
            }
        } else if (readIds.contains(chapterId.toString())) {
            rootView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent))
            nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
        } else {
            rootView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent))
            nameView.setTextColor(ContextCompat.getColor(ctx, R.color.color_999999))
        }
        return _convertView
    }

    internal class Holder(view: View) {
        /**
         * findViewById with !! throws at inflation if the row layout lacks either id.
         */
        val rootView = view.findViewById<View>(R.id.root_view)!!
        val nameView = view.findViewById<CheckedTextView>(R.id.reader_index_name)!!
    }
}
