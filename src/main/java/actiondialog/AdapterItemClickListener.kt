/*
 * Handles a tap on a row of Type4ActionDialog's list by passing that row's item id and the owner's
 * activity to f_2.openReader.
 */
package actiondialog

import android.view.View
import androidx.work.impl.model.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.view.actiondialog.DialogType4.ExitDialogUserActionPopActionDetailAdapter

class AdapterItemClickListener(
    val adapter: ExitDialogUserActionPopActionDetailAdapter,
    val owner: Type4ActionDialog,
) : OnItemClickListener() {

    override fun onSimpleItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View,
        i: Int
    ) {
        // The Long id passes through its decimal text, so an id outside Int range makes toInt
        // throw NumberFormatException.
        f_2.openReader(owner.activity, adapter.getItemId(i).toString().toInt(), 0, "popup", 20)
    }

}
