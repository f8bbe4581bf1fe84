/*
 * Supplies ViewPager2 with one fragment per discovered channel: page 0 gets the home screen, and
 * every later page gets the load-more HomeFragment with that channel's id and name in its
 * arguments.
 */
package app.channels.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.DiscoverChannel
import net.lorrefen.freenovel.app.home.HomeFragment

class ChannelPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must be assigned before the pager asks for getItemCount, or lateinit access throws.
     */
    lateinit var channels: List<DiscoverChannel>
    override fun getItemCount(): Int {
        return channels.size
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return HomeFragment()
        } else {
            // Position indexes channels directly, so page 3 shows channels[3]; channels[0] is
            // never handed to a fragment.
            return app.loadmore.HomeFragment().apply {
                arguments = bundleOf(
                    "channel_id" to channels[position].channelId,
                    "channel_name" to channels[position].name
                )
            }
        }
    }

}
