package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import group.deny.snsauth.AuthCallback
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * Singleton to manage Twitter authentication client and initialize it lazily
 */
class TwitterLoginManager {

    // Lazy initializer for TwitterAuthClient
    private val mAuthClient by lazy { TwitterAuthClient() }

    /**
     * The client is built on the first call and the same instance is returned afterwards.
     */
    fun getAuthClient(): TwitterAuthClient {
        return mAuthClient
    }

    companion object {
        /**
         * Volatile so a write from one thread is seen by others; nothing here assigns it.
         */
        @Volatile
        var instance: TwitterLoginManager? = null

        // Factory method to create the login callback
        @JvmStatic
        fun createCallback(authCallback: MutableLiveData<AuthCallback>): Callback<TwitterSession> {
            // Every call returns a new TwitterAuthCallback that reports to the given authCallback.
            return TwitterAuthCallback(authCallback)
        }
    }
}
