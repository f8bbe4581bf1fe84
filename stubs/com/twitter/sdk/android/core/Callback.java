// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served: only what the app calls.
package com.twitter.sdk.android.core;

/** Receives the outcome of a Twitter request. */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
