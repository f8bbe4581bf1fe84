/*
 * Handles a consent form being dismissed; the kind given to the constructor picks a branch, and
 * neither branch uses the FormError or changes any state.
 */
package app.account;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import net.lorrefen.freenovel.app.main.MainActivity;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public ConsentDismissListener(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Kind 0 does nothing; any other kind only reads MainActivity.DEFAULT_INDEX into a local.
        switch (kind) {
            case 0:
                break;
            default:
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                break;
        }

    }
}
