package net.lorrefen.freenovel.app.rewards.mission

/** State of a complaint dialog; [onCancel] runs when the dialog is cancelled, if set. */
class ComplaintDialogState {
    var onCancel: (() -> Unit)? = null
}
