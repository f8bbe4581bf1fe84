package accountdialog

/** Told that the account dialog was cancelled. */
interface AccountDialogListener {
    fun onCancel()
}
