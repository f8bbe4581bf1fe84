package reward

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import model.RewardGift

/**
 * The gift-reward panel as its item click handler (app.dispatch.DispatchingConsumer) reads it: the
 * selected row, the gift list and its adapter, the panel's binding and the reader's coin balance.
 */
class GiftRewardFragment : Fragment() {
    @JvmField
    var selectedPosition = 0

    @JvmField
    var binding: ViewBinding? = null

    @JvmField
    var balance = 0

    private val adapter = GiftAdapter()

    private var data = GiftData(emptyList())

    fun giftAdapter(): GiftAdapter = adapter

    fun giftData(): GiftData = data

    /** The gifts on offer. */
    class GiftData(@JvmField val gifts: List<RewardGift>)

    /** The gift rows; [selectedIndex] is the highlighted one. */
    class GiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        var selectedIndex = 0

        @JvmField
        var gifts: List<RewardGift> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.isSelected = position == selectedIndex
        }

        override fun getItemCount(): Int = gifts.size
    }
}
