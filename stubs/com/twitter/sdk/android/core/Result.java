// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served: only what the app calls.
package com.twitter.sdk.android.core;

/** The value a successful Twitter request gives. */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
