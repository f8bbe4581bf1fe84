package group.deny.free.data.worker

import android.content.Context
import androidx.compose.foundation.layout.n1
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.facebook.appevents.k
import di.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.TimeUnit

class UserInfoSyncWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val repository = RepositoryProvider.userRepository()

        // Check if we have a valid user ID
        if (RepositoryProvider.userId() > 0) {
            // Store the current timestamp
            val userId = RepositoryProvider.userId()

            // The timestamp is written before the fetch, so it is updated even when the fetch
            // fails.
            k.mainPreferences.edit()
                .putLong(n1.h(userId, "user", "_update_time"), System.currentTimeMillis())
                .apply()

            // If the "IMMEDIATELY" flag is true (the default), skip the delay;
            // otherwise delay the request by 2 seconds.
            val shouldExecuteImmediately = inputData.getBoolean("IMMEDIATELY", true)
            // If the key is absent, getBoolean returns true, so the fetch starts with no delay.
            val delaySeconds = if (shouldExecuteImmediately) 0L else 2L

            val fetchTask = repository.fetchUser()

            // delaySubscription postpones only the start of the fetch. blockingGet holds the
            // worker thread for the delay plus the fetch time.
            val error = fetchTask
                .delaySubscription(delaySeconds, TimeUnit.SECONDS)
                .ignoreElement()
                .blockingGet()

            if (error != null) Result.failure() else Result.success()
        } else {
            // No user ID, nothing to sync.
            Result.success()
        }
    }
}
