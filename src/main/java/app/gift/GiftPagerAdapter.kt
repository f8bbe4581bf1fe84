/*
 * Creates the ViewPager2 pages for the gift dialog. Position 0 is a RewardFragment given the book
 * id and source, and every other position is a ReminderFragment given only the book id. pageCount
 * sets the number of pages, so a count of 1 yields just the reward page.
 */
package app.gift

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.lorrefen.freenovel.app.gift.reward.RewardFragment
import app.reminder.ReminderFragment

class GiftPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val bookId: Int,
    val source: String,
    val pageCount: Int,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            RewardFragment().apply {
                arguments = bundleOf(
                    "book_id" to bookId,
                    "source" to source,
                )
            }
        } else {
            ReminderFragment().apply {
                arguments = bundleOf(
                    "book_id" to bookId,
                )
            }
        }
    }

    override fun getItemCount(): Int = pageCount
}
