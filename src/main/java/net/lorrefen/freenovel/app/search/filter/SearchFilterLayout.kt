/*
 * Builds a filter panel with two single-choice groups, tags and statuses, filled by setData from a
 * SearchFilter. Each group starts with an inserted all entry that begins highlighted. Item clicks
 * update primarySelection and secondarySelection, and both the all entry and a repeat click give
 * null. Submit hands visibility and both selections to submitListener, while reset clears them,
 * restores highlights from the saved selections and hides the panel. While visible, the panel
 * takes over the back press to hide itself.
 */
package net.lorrefen.freenovel.app.search.filter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import app.binding.FilterBinding
import app.binding.SingleTextBinding
import app.model.SearchFilter
import app.model.StatusItem
import app.model.TagItem
import net.lorrefen.freenovel.R
import util.dp

class SearchFilterLayout(context: Context): FrameLayout(context) {
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * The layout is inflated without attaching and then added as the only child. This property
     * runs before init, so the views exist when listeners are set there.
     */
    private var binding: FilterBinding = FilterBinding.bind(mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)).also {
        addView(it.root)
        // On API level 35 and above, all padding of the filter group is replaced: zero on three
        // sides and 50 dp at the bottom.
        if(Build.VERSION.SDK_INT >= 35) {
            it.filterGroup.setPadding(0,0,0,50.dp.toInt())
        }
    }

    private val mFilterAll by lazy { context.getString(R.string.filter_all) }

    private val mFilterDefault by lazy { context.getString(R.string.filter_default) }


    /**
     * Holds 0 paired with the chosen tag name, or null for the all entry or no choice.
     */
    var primarySelection: Pair<Int, String>? = null

    /**
     * Holds the chosen status id paired with its name, or null for the all entry or no choice.
     */
    var secondarySelection: Pair<Int, String>? = null

    /**
     * Reset matches item text against the second element of these, and falls back to the first
     * item when null; setData clears both.
     */
    var savedPrimarySelection: Pair<Int, String>? = null

    var savedSecondarySelection: Pair<Int, String>? = null


    //第一个参数类型 Boolean, 第二个参数Pair<Int, String>?, 第三个参数 Pair<Int, String>?
    var submitListener: ((isShow: Boolean, primary: Pair<Int, String>?, secondary: Pair<Int, String>?) -> Unit)? = null


    /**
     * 处理二级点击
     */

    private fun onSecondaryItemClick(v: View) {
        // Clicking the highlighted item deselects it: the all or default entries are highlighted
        // again and the choice becomes null.
        if(v.isSelected) {
            updateGroupSelection(2)
            secondarySelection = null
        } else {
            // Every item is cleared first, so at most one status stays highlighted.
            binding.filterStatus.children.forEach {
                (it as TextView).isSelected = false
            }
            v.isSelected = true
            (v as TextView).apply {
                val currentValue = this.tag as Int
                // The tag holds the id set in setData, and id 0 is the inserted all entry. For
                // example, tapping all gives null, while tapping id 3 named Done gives 3 to Done.
                secondarySelection = if(currentValue == 0) null else currentValue to text.toString()
            }
        }
    }


    private fun onPrimaryItemClick(v: View) {
        if(v.isSelected) {
            updateGroupSelection(1)
            primarySelection = null
        } else {
            binding.filterTag.children.forEach {
                (it as TextView).isSelected = false
            }
            v.isSelected = true
            (v as TextView).apply {
                val rawValue = this.text.toString()
                // Tag items are recognised by text, so the all entry maps to null and any other
                // tag to 0 paired with its name.
                primarySelection = if(rawValue == mFilterAll) {
                    null
                } else {
                    0 to rawValue
                }
            }
        }
    }


    /**
     * update selection state of group every time clear the selected items
     */
    fun updateGroupSelection(groupIndex: Int) {
        // Index 1 is the tag group and 2 the status group; any other index matches nothing and
        // changes nothing.
        val group = when(groupIndex) {
            1 -> binding.filterTag
            2 -> binding.filterStatus
            else -> null
        }
        group?.children?.forEach {
            (it as TextView).isSelected = it.text == mFilterAll || it.text == mFilterDefault
        }
    }

    /**
     * Registered with the dispatcher only while the panel is visible. Hiding the panel on back
     * also unregisters it through onVisibilityChanged.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@SearchFilterLayout.isVisible = false
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only changes to this view's own visibility count, not those of its ancestors.
        if (changedView == this) {
            backPressedCallback.apply {
                if (visibility == View.VISIBLE) {
                    isEnabled = true
                    // The context must be a ComponentActivity, otherwise this cast throws
                    // ClassCastException.
                    val activity = context as ComponentActivity
                    activity.onBackPressedDispatcher.addCallback(this)
                } else {
                    isEnabled = false
                    remove()
                }
            }
        }
    }


    /**
     * Both groups are rebuilt from scratch, so repeated calls replace earlier items instead of
     * appending.
     */
    fun setData(filterData: SearchFilter) {
        savedPrimarySelection = null
        savedSecondarySelection = null

        binding.filterTag.removeAllViews()
        (filterData.tags as ArrayList<TagItem>).toMutableList().apply {
            // The all entry goes into a copied list, so the list held by filterData is left
            // unchanged.
            add(0, TagItem(tagName = mFilterAll, bookNum = 0))
        }.forEachIndexed { index, tagItem ->
            val textItemBinding = SingleTextBinding.bind(mLayoutInflater.inflate(R.layout.item_filter_search, null, false)).apply {
                root.text = tagItem.tagName
                // Tag items store their name as tag, while status items below store their id.
                root.tag = tagItem.tagName
                // Index 0 is the inserted all entry, so each rebuilt group starts with it
                // highlighted.
                if(index == 0) {
                    root.isSelected = true
                }
            }
            binding.filterTag.addView(textItemBinding.root)
        }

        binding.filterStatus.removeAllViews()
        (filterData.status as ArrayList<StatusItem>).toMutableList().apply {
            add(0 , StatusItem(statusId = 0, statusName = mFilterAll))
        }.forEachIndexed { index, statusItem ->
            val textItemBinding = SingleTextBinding.bind(mLayoutInflater.inflate(R.layout.item_filter_search, null, false)).apply {
                root.text = statusItem.statusName
                root.tag = statusItem.statusId
                if (index == 0) {
                    root.isSelected = true
                }
            }
            binding.filterStatus.addView(textItemBinding.root)
        }
    }
    fun setOnSubmitListener(listener: (isShow: Boolean, primary: Pair<Int, String>?, secondary: Pair<Int, String>?) -> Unit) {
        this.submitListener = listener
    }

    init {
        binding.filterTag.setItemClickListener({ _, _, item ->
            onPrimaryItemClick(item)
        })
        binding.filterStatus.setItemClickListener({ _, _, item ->
            onSecondaryItemClick(item)
        })
        binding.filterSubmit.setOnClickListener {
            // isShown is true only when the root and every ancestor are visible.
            submitListener?.invoke(binding.root.isShown, primarySelection, secondarySelection)
        }
        // A listener makes the group clickable, so taps on it are consumed instead of reaching
        // views behind the panel.
        binding.filterGroup.setOnClickListener {
            //点空白处不处理
        }
        binding.resetText.setOnClickListener {
            //reset to default
            primarySelection = null
            secondarySelection = null

            // Highlighting follows the saved selection's name, or the first item when nothing is
            // saved; the current selections stay null either way.
            binding.filterTag.forEachIndexed { index, view ->
                (view as TextView).isSelected = savedPrimarySelection?.let {
                    (view.text == it.second) as Boolean
                } ?: (index == 0)
            }
            binding.filterStatus.forEachIndexed { index, view ->
                (view as TextView).isSelected = savedSecondarySelection?.let {
                    (view.text == it.second) as Boolean
                } ?: (index == 0)
            }
            // Hiding also unregisters the back callback through onVisibilityChanged.
            isVisible = false
        }
    }

    companion object {
        /** Read where other classes start; it holds no state. */
        const val CLASS_ID = 0
    }
}
