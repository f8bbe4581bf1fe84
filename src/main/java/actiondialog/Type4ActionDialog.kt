/*
 * Action dialog showing a title above a vertical list of books, with a cancel button. The base
 * constructor calls inflateLayout, which binds the type4 layout and creates baseDialog, and then
 * bindListeners. bindData is called later; it fills the title and installs a fresh adapter whose
 * row taps reach AdapterItemClickListener.
 */
package actiondialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActionDialogBinding
import app.home.epoxy.ActionClickListener
import app.model.UserActionPopDetail
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.view.actiondialog.DialogType4.ExitDialogUserActionPopActionDetailAdapter

class Type4ActionDialog(
    activity: FragmentActivity,
) : BaseActionDialog(activity) {

    /**
     * lateinit with no initializer, so the binding assigned during the base constructor is not
     * reset afterwards.
     */
    lateinit var mBinding: ActionDialogBinding

    override fun setConfirmListener(listener: ActionClickListener) {
        confirmListener = listener
    }

    override fun bindData(detail: UserActionPopDetail) {
        mBinding.run {

            title.text = detail.title
            val layoutManager = LinearLayoutManager(activity)
            list.layoutManager = layoutManager

            val adapter = ExitDialogUserActionPopActionDetailAdapter()
            list.addOnItemTouchListener(
                AdapterItemClickListener(
                    adapter,
                    this@Type4ActionDialog
                )
            )
            // The cast is unchecked for elements, so a wrong element type fails only where an item
            // is read.
            adapter.setNewData(detail.books as List<model.Book>)

            list.adapter = adapter


        }
    }

    override fun setCancelListener(listener: ActionClickListener) {
        cancelListener = listener
    }

    override fun inflateLayout() {
        mBinding = ActionDialogBinding.bind(
            LayoutInflater.from(activity).inflate(
                R.layout.dialog_user_action_type4,
                null,
                false
            )
        )
        initDialog(mBinding.rootView)
    }

    override fun bindListeners() {
        // Dismisses first, then calls the cancel listener if one is set.
        mBinding.cancel.setOnClickListener {
            baseDialog.dismiss()
            cancelListener?.onClick(it)
        }

    }


}
