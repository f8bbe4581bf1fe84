/*
 * A horizontally scrolling row of genre entries, fed from recommend.categoryNew through a
 * GenreAdapter. The layout, layout manager, adapter and spacing are all set up lazily, so the
 * first call to refreshContent or detachTouchListener inflates the view. Taps are handled by a
 * GenresItemClickListener, created with this view and attached to the list as a touch listener,
 * rather than by the adapter.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemSpacing
import app.binding.ScrollableListBinding
import app.decoration2.SpacingItemDecoration
import app.home.epoxy.GenreAdapter
import app.home.epoxy.GenresItemClickListener
import app.model.StoreRecommend
import net.lorrefen.freenovel.R

class GenresItem(
    context: Context
) : FrameLayout(context, null, 0) {
    private val itemTouchListener: RecyclerView.OnItemTouchListener by lazy {
        GenresItemClickListener(this)
    }

    private val genresAdapter by lazy { GenreAdapter(R.layout.item_store_genre) }

    private val binding = lazy {
        ScrollableListBinding.bind(inflateBinding(context, this)).also {
            it.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                adapter = genresAdapter

                addItemDecoration(
                    SpacingItemDecoration(
                        ItemSpacing(0).apply {
                            left = 12
                            right = 12
                            horizontalGap = 12
                            verticalGap = 12
                        }
                    )
                )
            }
        }
    }

    var listener: ((position: Int) -> Unit)? = null

    lateinit var recommend: StoreRecommend

    /**
     * This only removes the touch listener; refreshContent is what adds it back.
     */
    fun detachTouchListener() {
        binding.value.recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    /**
     * recommend must be set before this call.
     */
    fun refreshContent() {
        binding.value.recyclerView.run {
            // Removing first keeps exactly one copy of the shared touch listener when
            // refreshContent runs several times on the same view; otherwise each call would stack
            // another copy.
            removeOnItemTouchListener(itemTouchListener)

            addOnItemTouchListener(itemTouchListener)
        }

        // A null categoryNew makes this cast throw.
        genresAdapter.setNewData(recommend.categoryNew as List<app.model.StoreCategoryNew>)
    }

    companion object {
        /**
         * Inflating with attachToRoot false returns the layout root, which is what bind needs;
         * with true it would return the parent. The view is then added here by hand.
         */
        private fun inflateBinding(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.recommend_home_geners, parent, false).also {
                parent.addView(it)
            }
        }
    }
}
