/*
 * Builds one tab model per genre group and keeps the selected index, so a tapped tab reports its
 * index and the caller can pass it back to highlight that tab.
 */
package net.lorrefen.freenovel.app.genre

import com.airbnb.epoxy.TypedEpoxyController
import net.lorrefen.freenovel.app.genre.epoxy_models.genreTopItem
import app.model.NewGenreGroup

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {

    var topClickedListener: ((Int) -> Unit)? = null
    var selected: Int = 0
    var list: List<NewGenreGroup>? = null

    companion object{
        const val TAG = "GenreTopController"
    }

    override fun buildModels(data: List<NewGenreGroup>) {
        list = data
        data.forEachIndexed { index, it ->
            genreTopItem {
                id("genreTopItem ${it.title} index $index")
                realPos(index)
                selectPos(selected)
                group(it)
                listener { _, selectPos ->
                    topClickedListener?.invoke(selectPos!!)
                }
            }
        }

    }

    /**
     * Rebuilds from the cached list so every item compares its own position with the new
     * selection; buildModels must have run once to fill list.
     */
    fun setSelect(select: Int) {
        selected = select
        this.setData(list)
    }

    fun setOnGenreItemClickedListener(listener: ((Int) -> Unit)?) {
        topClickedListener = listener
    }

}
