package com.google.firebase.messaging;

import android.os.Bundle;

/** Stand-in for Firebase Cloud Messaging (not served): a pushed message, kept as the bundle it came in (field a). */
public final class RemoteMessage {
    public final Bundle a;

    public RemoteMessage(Bundle bundle) {
        a = bundle;
    }
}
