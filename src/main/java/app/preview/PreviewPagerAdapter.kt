/*
 * Backs a ViewPager2 with one page per url. Each page is a new PreviewFragment that gets its url
 * under KEY_URL, so the page count and order match the urls array.
 */
package app.preview

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PreviewPagerAdapter(activity: PreviewActivity, private val urls: Array<String>) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    override fun getItemCount(): Int {
        return urls.size
    }

    override fun createFragment(position: Int): Fragment {
        return PreviewFragment().apply {
            arguments = bundleOf(PreviewFragment.KEY_URL to urls[position])
        }
    }
}
