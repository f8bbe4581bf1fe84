package com.adjust.sdk;

import android.net.Uri;

/** Stand-in for the Adjust SDK (not served): told of a deferred deep link; true lets it open. The stand-in never has one. */
public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
