// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: only what the app calls.
package com.linecorp.linesdk.openchat.ui;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The LINE SDK's open-chat creation screen; c is its lazily made API client (none here). */
public class CreateOpenChatActivity extends Activity {
    public final Lazy<Object> c = LazyKt.lazy(() -> null);
}
