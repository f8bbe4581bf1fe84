package popup

/** The popup act dialog's buttons: the action, the confirm and the close. */
interface PopupActionListener {
    fun onPopupAction()
    fun onConfirm()
    fun onPopupClose()
}
