package actiondialog

import actionpop.ActionPopClick
import app.home.epoxy.ActionClickListener
import app.model.UserActionPopDetail

/**
 * A user-action dialog as ActionDialogDelegateFragment drives it: it is given its action detail,
 * its listeners and close callback, then shown. Each kind overrides what it uses.
 */
interface ActionDialogView {
    fun show()

    fun dismiss()

    fun setActionDetail(actionDetail: UserActionPopDetail) {
        bindData(actionDetail)
    }

    fun bindData(detail: UserActionPopDetail) {}

    fun setConfirmListener(listener: ActionClickListener) {}

    fun setCancelListener(listener: ActionClickListener) {}

    fun setCallback(callback: ActionPopClick) {}

    fun onCloseRequested(callback: ActionPopClick) {}
}
