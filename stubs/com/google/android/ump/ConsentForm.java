// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump, not served here):
// a consent form. No form is ever loaded by the stand-in.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
