/*
 * Base for action dialogs built on WidthLimitedDialog: construction runs the subclass's
 * inflateLayout and then bindListeners, inflateLayout must call initDialog to create baseDialog,
 * and show and dismiss forward to that dialog.
 */
package actiondialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.home.epoxy.ActionClickListener

abstract class BaseActionDialog(
    val activity: FragmentActivity
) : ActionDialogView {

    /**
     * Runs inside the superclass constructor, before any subclass field is set and before the two
     * listener fields below are initialized to null.
     */
    init {
        inflateLayout()
        bindListeners()
    }

    lateinit var baseDialog: WidthLimitedDialog
    @JvmField
    var confirmListener: ActionClickListener? = null
    @JvmField
    var cancelListener: ActionClickListener? = null

    abstract fun inflateLayout()

    abstract fun bindListeners()

    /**
     * Until this runs, baseDialog is uninitialized and show or dismiss throw
     * UninitializedPropertyAccessException.
     */
    fun initDialog(rootView: ViewGroup) {
        baseDialog = WidthLimitedDialog(activity, rootView)
        baseDialog.window?.let { window ->
            window.attributes = window.attributes.apply {
                x = 0
                y = 0
                gravity = Gravity.CENTER
            }
        }
        baseDialog.setCanceledOnTouchOutside(false)
    }

    fun onConfirmClick(view: View) {
        confirmListener?.onClick(view)
    }

    override fun show() {
        baseDialog.show()
    }

    override fun dismiss() {
        baseDialog.dismiss()
    }

}
