/*
 * Handles taps on DialogType6's list, reading ids and items from the dialog's mAdapter rather than
 * from the adapter argument. Tapping btn_add_library hands the id to the dialog's
 * viewModel.addToLib and reports it to SdkUtils and EventTracker along with the book's status.
 * Tapping a row passes the id to f_2.openReader.
 */
package actiondialog

import android.view.View
import androidx.work.impl.model.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xm.analytics.EventTracker
import model.Book
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.view.actiondialog.DialogType6
import app.util.SdkUtils

class Type6ClickListener(
    val dialog: DialogType6,
) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // view!! throws if no view is passed; child ids other than btn_add_library are ignored.
        when(view!!.id){
            R.id.btn_add_library -> {
                dialog.viewModel.addToLib(
                    dialog.mAdapter.getItemId(position).toInt()
                )
                SdkUtils.logAddToWishlist(dialog.mAdapter.getItemId(position).toString())
                EventTracker.trackAddToLibrary(
                    dialog.mAdapter.getItemId(position).toString(),
                    (dialog.mAdapter.data[position] as Book).status.toString(),
                    "0",
                    true
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        f_2.openReader(dialog.requireContext(), dialog.mAdapter.getItemId(position).toInt(), 0, "popup", 20)
    }
}
