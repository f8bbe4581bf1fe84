// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: only what the app calls.
package com.linecorp.linesdk.openchat.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

/** The LINE SDK's open-chat creation view model, over its preferences and API client. */
public class k extends ViewModel {
    public final SharedPreferences a;
    public final Object b;

    public k(SharedPreferences preferences, Object client) {
        this.a = preferences;
        this.b = client;
    }
}
