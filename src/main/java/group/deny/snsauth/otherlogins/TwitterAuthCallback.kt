package group.deny.snsauth.otherlogins

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import group.deny.snsauth.AuthCallback
import group.deny.snsauth.AuthType
import group.deny.snsauth.Failure
import group.deny.snsauth.Succeed

/**
 * The callback of a Twitter sign-in: it logs the outcome and hands it to [authCallback], the
 * caller's live data that TwitterLoginManager.createCallback passes in.
 */
class TwitterAuthCallback(private val authCallback: MutableLiveData<AuthCallback>) : Callback<TwitterSession>() {
    override fun success(result: Result<TwitterSession>) {
        Log.d("TwitterAuthCallback", "signed in: ${result.data.userName}")
        authCallback.value = Succeed(mapOf("openID" to result.data.userId.toString()), AuthType.AUTH_TYPE_TWITTER)
    }

    override fun failure(exception: TwitterException) {
        Log.w("TwitterAuthCallback", "sign-in failed", exception)
        authCallback.value = Failure(0, AuthType.AUTH_TYPE_TWITTER)
    }
}
