/*
 * Downloads the popup act list through UserDataRepository, starts preloading each act's image with
 * Glide, and saves the current time as "last_fetch_acts_time" only when the chain ends without
 * error. The Rx chain runs with blockingGet inside the coroutine, so the worker waits for the
 * network call to finish.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.facebook.appevents.k
import core.AppConfig
import kotlinx.coroutines.coroutineScope
import app.repository.UserDataRepository

class ActFetcherWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = coroutineScope {
        val error = AppConfig.store
            .let {
                UserDataRepository(it)
                    .actList(it.remoteApi.service.getPopUpList())
            }
            .doOnSuccess { acts ->
                // Warm the image cache for every popup act
                acts.forEach {
                    // preload starts the image load asynchronously, so the worker does not wait
                    // for images and image errors do not change its result.
                    Glide.with(applicationContext).load(it.image).preload()
                }
            }
            .ignoreElement()
            .blockingGet()
        // blockingGet on the Completable returns the error or null; on failure the stored fetch
        // time keeps its previous value.
        if (error != null) {
            androidx.work.ListenableWorker.Result.failure()
        } else {
            val editor = k.mainPreferences.edit()
            // Stored as epoch milliseconds.
            editor.putLong("last_fetch_acts_time", System.currentTimeMillis())
            editor.apply()
            Result.success()
        }
    }
}
