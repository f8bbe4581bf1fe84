package com.google.firebase.messaging;

import android.os.Bundle;

/** Stand-in for Firebase Cloud Messaging (not served): a pushed message, kept as the bundle it came in (field a), and its notification (field b, none for a data message). */
public final class RemoteMessage {
    public final Bundle a;
    public io.ktor.client.plugins.api.c_2 b;

    public RemoteMessage(Bundle bundle) {
        a = bundle;
    }
}
