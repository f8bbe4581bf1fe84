package group.deny.snsauth.otherlogins

import android.util.Log
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

/**
 * The callback of a Twitter sign-in. TwitterLoginManager.createCallback makes it without the auth
 * callback, so the outcome is only logged.
 */
class TwitterAuthCallback : Callback<TwitterSession>() {
    override fun success(result: Result<TwitterSession>) {
        Log.d("TwitterAuthCallback", "signed in: ${result.data.userName}")
    }

    override fun failure(exception: TwitterException) {
        Log.w("TwitterAuthCallback", "sign-in failed", exception)
    }
}
