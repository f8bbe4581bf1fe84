// Stand-in for Twitter Kit (com.twitter.sdk.android.core.identity), which is not served: only what the app calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Starts the Twitter sign-in. No Twitter app or web sign-in is present in this build, so every
 * attempt fails at once through the callback.
 */
public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }
}
