/*
 * Forwards a tapped genre's adapter position to the GenresItem's listener, doing nothing when no
 * listener is set.
 */
package app.home.epoxy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.app.home.epoxy_models.GenresItem

class GenresItemClickListener(val item: GenresItem) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

        item.listener?.invoke(position)
    }
}
