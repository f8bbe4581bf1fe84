package app.holder

import app.callbacks.ChannelFragment
import navigation.LinkNavigator
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener

/**
 * The channel page's taps (ChannelController's kinds): 0 a section's link, 1 a book (its id first
 * in the pair), which opens the book's page.
 */
class EpoxyItemClickListener(private val fragment: ChannelFragment) : EpoxyOnItemClickListener {
    override fun onClick(position: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
        when (position) {
            0 -> if (data is String) LinkNavigator().navigate(fragment.requireContext(), data, fragment.getScreenUrl())
            1 -> if (data is Pair<*, *>) BookDetailActivity.start(fragment.requireContext(), data.first as String, fragment.getScreenUrl())
        }
    }
}
