/*
 * Routes taps on items in the "mine" screen to in-app links through LinkNavigator, with "mine" as
 * the source tag. One overload takes a typed item directly, and the other reads the item from a
 * BaseQuickAdapter's data.
 */
package net.lorrefen.freenovel.app.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import net.lorrefen.freenovel.app.login.LoginActivity
import app.model.MotionMenu
import app.model.ActOperation
import navigation.LinkNavigator
import listener.OnItemClickListener

class MineItemClickListener(val fragment: MineFragment, val action: Int) : OnItemClickListener,
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, item: Any?) {
        // The item must be an ActOperation, or the cast throws. If navigate() returns false, the
        // login screen opens instead, so an unresolved link sends the user to log in.
        val result = LinkNavigator().navigate(fragment.requireContext(), (item as ActOperation).url, "mine")
        if (!result){
            LoginActivity.startActivity(fragment.requireContext())
        }
    }

    /**
     * The item at position is read from the adapter's own data. Only MotionMenu items are
     * navigated, and their result is ignored, so unlike the overload above there is no login
     * fallback.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (action){
            1 -> {
                val item = adapter.data[position]
                if (item is MotionMenu){
                    LinkNavigator().navigate(fragment.requireContext(), item.deepLink, "mine")
                }
            }
            else ->{
                val item = adapter.data[position]
                if (item is MotionMenu){
                    LinkNavigator().navigate(fragment.requireContext(), item.deepLink, "mine")
                }
            }
        }
    }

}
