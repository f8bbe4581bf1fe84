package channel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.model.StoreRecommend
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * The sections of a sub-channel page one under another: each section's title row (event 0, its
 * link) and then a row for each of its books (event 1). Positions count every section's rows.
 */
class ChannelAdapter(layoutManager: VirtualLayoutManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** One section: its link and its books. */
    class Section(private val recommend: StoreRecommend) {
        fun getLink(): String = recommend.action
        fun getItem(position: Int): Book = recommend.books[position]
        val title: String get() = recommend.name
        val size: Int get() = recommend.books.size + 1
    }

    private val sections = mutableListOf<Section>()
    var listener: OnItemEventListener? = null

    fun setData(recommends: List<StoreRecommend>) {
        sections.clear()
        recommends.mapTo(sections) { Section(it) }
        notifyDataSetChanged()
    }

    /** The section whose rows hold the adapter [position]. */
    fun findSection(position: Int): Section {
        var start = 0
        for (section in sections) {
            if (position < start + section.size) return section
            start += section.size
        }
        throw IndexOutOfBoundsException("position $position")
    }

    /** The index within its section's books of the book at the adapter [position]. */
    fun findOffsetPosition(position: Int): Int {
        var start = 0
        for (section in sections) {
            if (position < start + section.size) return position - start - 1
            start += section.size
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int = sections.sumOf { it.size }

    override fun getItemViewType(position: Int): Int = if (findOffsetPosition(position) < 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = findSection(position)
        val offset = findOffsetPosition(position)
        val view = holder.itemView as TextView
        view.text = if (offset < 0) section.title else section.getItem(offset).name
        view.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemEvent(if (offset < 0) 0 else 1, at, null)
        }
    }
}
