// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served: only what the app calls.
package com.twitter.sdk.android.core;

/** A failed Twitter request. */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
