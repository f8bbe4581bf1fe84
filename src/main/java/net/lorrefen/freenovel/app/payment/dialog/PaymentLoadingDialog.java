/*
 * Payment loading dialog that shows its layout pinned to the bottom of the screen with a
 * transparent window background.
 */
package net.lorrefen.freenovel.app.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import net.lorrefen.freenovel.R;

public final class PaymentLoadingDialog extends Dialog {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_loading_bottom);

        Window window = getWindow();
        if (window != null) {
            // Gravity 80 is Gravity.BOTTOM; this runs only when the window exists.
            window.setGravity(80);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Runs on every start, so the transparent background is applied again each time the
            // dialog is shown.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public PaymentLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
