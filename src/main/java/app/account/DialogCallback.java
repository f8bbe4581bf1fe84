/*
 * Callback for a dialog's confirm and cancel buttons, called before the dialog is dismissed.
 */
package app.account;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
