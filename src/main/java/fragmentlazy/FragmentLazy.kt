package fragmentlazy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A headless fragment made on first access and added to its host: kind 0 an activity (its
 * fragment manager), kind 1 a fragment (its child fragment manager). One already added under the
 * same tag is reused, so the host keeps a single instance across recreation. The add is committed,
 * not run at once: the host registers with the fragment (e.g. AdDelegateFragment.addCallback)
 * before it attaches and hands its listeners what it holds.
 */
class FragmentLazy<T : Fragment>(
    private val host: Any,
    private val factory: () -> T,
    private val kind: Int = 0
) : Lazy<T> {
    private var cached: T? = null

    override val value: T
        get() {
            cached?.let { return it }
            val manager = if (kind == 0) (host as FragmentActivity).supportFragmentManager
            else (host as Fragment).childFragmentManager
            val fragment = factory()
            val tag = fragment.javaClass.name
            @Suppress("UNCHECKED_CAST")
            val found = manager.findFragmentByTag(tag) as T?
            val result = found ?: fragment.also {
                manager.beginTransaction().add(it, tag).commitAllowingStateLoss()
            }
            cached = result
            return result
        }

    override fun isInitialized(): Boolean = cached != null
}
