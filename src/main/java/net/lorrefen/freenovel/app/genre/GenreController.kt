/*
 * Turns a genre list into one flat grid of models: for each group a full-width title, then that
 * group's genre items, with item taps sent to a single callback. While building, it fills two
 * position maps so a caller can jump from a group index to its title position, or find which group
 * any title or item position belongs to.
 */
package net.lorrefen.freenovel.app.genre

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import net.lorrefen.freenovel.app.genre.epoxy_models.genreItem
import net.lorrefen.freenovel.app.genre.epoxy_models.genreTitleItem
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList

class GenreController : TypedEpoxyController<NewGenreList>() {
    var bookItemClickedListener: ((NewGenreItem) -> Unit)? = null
    /**
     * Titles use span 2 and items span 1, so two items fill the width of one title.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ ->
        2
    }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ ->
        1
    }

    /**
     * Group 的下标和其 GroupTitle 展示位置的映射
     */
    val topMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * (GroupTitle , GroupItem) Id的展示顺序和GroupTitle的映射
     */
    val topMap2: MutableMap<Int, Int> = mutableMapOf()

    companion object {
        const val TAG = "DiscountController"
    }


    override fun buildModels(data: NewGenreList) {
        val list = data.list
        var count = 0
        list.filterIsInstance<NewGenreGroup>().forEachIndexed { index, group ->
            val groupTitle = group.title
            val groupChild = group.item
            topMap[index] = count
            topMap2[count] = index // 把GroupTitle的position 和index 映射， index
            genreTitleItem {
                id("genreTitleItem $groupTitle")
                realPos(index)
                group(group)
                spanSizeOverride(defaultSpanSize)
            }
            groupChild.filterIsInstance<NewGenreItem>().forEachIndexed { index2, item ->
                topMap2[++count] = index
                genreItem {
                    id("genreItem ${groupTitle} ${groupChild.size} ${item.group_id}")
                    genre(item)
                    // Index within the group, which GenreItem uses to cycle its background colour.
                    realPos(index2)
                    listener { genre ->
                        bookItemClickedListener?.invoke(genre!!)
                    }
                    spanSizeOverride(spanSize2)
                }
            }
            // Steps past the group's last item to the next title position; e.g. a first group with
            // 2 items puts titles at 0 and 3 and items at 1 and 2.
            count++
        }
    }

    fun setOnGenreItemClickedListener(listener: ((NewGenreItem) -> Unit)?) {
        bookItemClickedListener = listener
    }
}
