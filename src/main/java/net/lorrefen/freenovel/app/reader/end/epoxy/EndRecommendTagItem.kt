/*
 * A FrameLayout row for one recommended book on the reader's end page: bind() loads the book's
 * cover with Glide, sets its name and rebuilds a flow of tag labels, reusing TextViews kept in
 * recycledViews. Callers must set book and position before bind() or notifyEvent(5 or 6), since
 * both read them. A click hands the book and position to listener, and events 5 and 6 hand the
 * book id as text, a shown or hidden flag and the position to visibleChangeListener.
 */
package net.lorrefen.freenovel.app.reader.end.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import app.binding.StoreItemBookBinding
import app.model.ReaderEndAiTagBook
import net.lorrefen.freenovel.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class EndRecommendTagItem(
    context: Context,
) : FrameLayout(context, null, 0) {
    /**
     * Lazy inflation attaches the layout to this view on first access, so the children exist only
     * once bind() or another member touches binding.
     */
    private val binding: StoreItemBookBinding by lazy {
        StoreItemBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Tag views taken out of the container, reused on the next bind
    val recycledViews = ArrayDeque<View>()

    @JvmField var position: Int = 0

    var listener: ((ReaderEndAiTagBook, Int) -> Unit)? = null

    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    lateinit var book: ReaderEndAiTagBook

    fun unbind() {
        val root = binding.root
        System.identityHashCode(this)
        root.toString()
    }

    fun notifyEvent(eventTag: Int) {
        when (eventTag) {
            0 -> rootView.toString()
            1 -> binding.root.toString()
            2 -> binding.root.toString()
            3 -> binding.root.toString()
            4 -> binding.root.toString()
            // 5 and 6 report the item becoming visible or hidden
            5 -> {
                visibleChangeListener?.invoke(book.id.toString(), true, position)
                binding.root.toString()
            }
            6 -> {
                visibleChangeListener?.invoke(book.id.toString(), false, position)
                binding.root.toString()
            }
        }
    }

    fun bind() {
        // A missing cover or vert is passed as an empty string; the placeholder shows while
        // loading, and default_cover shows for any failed load.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)
        binding.name.text = book.name
        if (book.tagList.isNotEmpty()) {
            binding.tagFlow.visibility = View.VISIBLE
            val tags = book.tagList
            val tagGroup = binding.tagFlow
            // Current children move into recycledViews before removeAllViews, so rebinding from 3
            // old tags to 2 new ones reuses two and leaves one queued for a later bind. Views
            // taken from the queue are cast to TextView, so the flow must hold only
            // layout_list_tag TextViews.
            recycledViews.addAll(tagGroup.children)
            tagGroup.removeAllViews()
            for (tag in tags) {
                // Blank names are skipped, so the flow can be visible yet empty when every tag
                // name is blank.
                if (tag.name.isNotBlank()) {
                    val view =
                        recycledViews.removeFirstOrNull() as TextView?
                            ?: LayoutInflater.from(context).inflate(R.layout.layout_list_tag, tagGroup, false) as TextView
                    view.text = tag.name
                    // tag.same picks the pairing: bg_list_book_tag with the first text color when
                    // true, bg_list_book_ai_tag with the second otherwise.
                    view.setBackgroundResource(
                        if (tag.same) R.drawable.bg_list_book_tag else R.drawable.bg_list_book_ai_tag,
                    )
                    view.setTextColor(Color.parseColor(if (tag.same) "#FFC79E63" else "#FF999999"))
                    tagGroup.addView(view)
                }
            }
        } else {
            // Hiding leaves the old tag views attached until the next bind with tags recycles
            // them.
            binding.tagFlow.visibility = View.GONE
        }
        // The lambda reads book and position at click time, so later assignments to them are what
        // the listener receives.
        setOnClickListener { listener?.invoke(book, position) }
    }
}
