/*
 * Binds genre names into list rows whose background tint cycles through three colors by row
 * position.
 */
package app.home.epoxy

import android.content.res.ColorStateList
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R
import app.model.StoreCategoryNew

class GenreAdapter(layoutResId: Int) : BaseQuickAdapter<StoreCategoryNew, BaseViewHolder>(layoutResId) {

    /**
     * Positions 0, 3 and 6 take colors[0], and 1 and 4 take colors[1]; color_genre must hold at
     * least three entries or indexing throws.
     */
    override fun convert(helper: BaseViewHolder, genre: StoreCategoryNew) {
        val colors = mContext.resources.getIntArray(R.array.color_genre)
        helper.getView<View>(R.id.bg_genre_item).setBackgroundTintList(ColorStateList.valueOf(colors[helper.layoutPosition % 3]))
        helper.setText(R.id.genre_title, genre.name)
    }
}
