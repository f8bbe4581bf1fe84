/*
 * Runs a background job that signs the device in by UUID when no user id is stored yet. doWork
 * checks the skip flag, builds the hash through initDeviceId, then sends the timestamp and hash to
 * loginByUuid. A failed call asks WorkManager to retry; a success logs the user id, stores the
 * registration time and tells AdUtils.
 */
package group.deny.free.data.worker

import android.content.Context

import androidx.credentials.t_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.facebook.appevents.k
import com.xm.analytics.EventTracker
import app.model.UserProfile

import config.AppConfig

import group.deny.free.config.DeviceIds

import kotlinx.coroutines.coroutineScope

import util.AdUtils

class UuidLoginWorker(
    val context: Context, params: WorkerParameters
) : CoroutineWorker(context, params) {
    private var timestamp = System.currentTimeMillis() / 1000
    private var deviceHash = ""

    // Hash of the device id, a fixed salt and the login time in milliseconds
    private suspend fun initDeviceId() {
        val deviceUuid = DeviceIds.loadDeviceId(context)
        // Replaces the field's seconds value with milliseconds before doWork uses it, so the hash
        // and the request carry the same time.
        timestamp = System.currentTimeMillis()
        deviceHash = t_2.md5Hex(deviceUuid + "wghxlb2p" + timestamp).orEmpty()
    }

    override suspend fun doWork(): Result = coroutineScope {
        // When the config says to skip login, finish without running it
        if (AppConfig.shouldSkipLogin()) {
            return@coroutineScope Result.success()
        }
        val accountService = AppConfig.accountService()
        initDeviceId()
        if (AppConfig.getUserId() <= 0) {
            val response = accountService.loginByUuid(timestamp, deviceHash)
            // ignoreElement turns the response into a Completable; its blockingGet waits on this
            // thread and returns the error, or null on success.
            val exception = response.doOnSuccess { EventTracker.loginWithUserId((it as UserProfile).id) }.ignoreElement().blockingGet()
            if (exception != null) return@coroutineScope Result.retry()
            k.mPreferences.edit().putLong("auto_register_time", System.currentTimeMillis())
                .apply()
            AdUtils.onAutoRegistered(applicationContext)
        }
        Result.success()
    }
}
