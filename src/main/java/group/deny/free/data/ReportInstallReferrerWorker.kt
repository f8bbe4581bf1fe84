/*
 * Collects an install referrer from two sources in one background work run and passes each
 * non-empty value to InstallReferrerReport.report with a source label. doWork starts the Play
 * Services lookup as a child coroutine and, meanwhile, reads a referrer from whichever known
 * content provider is installed. It then joins the child before succeeding. A non-null result from
 * the provider-side report fails the run at once, but coroutineScope still returns only after the
 * Play lookup completes.
 */
package group.deny.free.data

import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.impl.model.c_2

import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import io.reactivex.internal.operators.completable.d_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import net.lorrefen.freenovel.R

import oe.InstallReferrerReport

class ReportInstallReferrerWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): androidx.work.ListenableWorker.Result = coroutineScope {
        // Launched so the Play Services lookup runs alongside the provider query below.
        val job = launch {
            resolveGoogleInstallReferrer2(applicationContext)
        }

        val facebookInstallReferrer = getFacebookInstallReferrer()
        if (!facebookInstallReferrer.isNullOrBlank()) {
            // A non-null value from c() counts as a failed report; the Play lookup's outcome never
            // changes the returned status.
            if (d_2(InstallReferrerReport(vf.a_2.dataStore, 2).report(facebookInstallReferrer, "facebook"), 2).c() != null) {
                return@coroutineScope androidx.work.ListenableWorker.Result.failure()
            }
        }

        // Waits for the Play lookup, so success is reported only after it finishes.
        job.join()
        androidx.work.ListenableWorker.Result.success()
    }

    private suspend fun resolveGoogleInstallReferrer2(context: Context) = withContext(Dispatchers.IO) {
        // Suspends until this block or the listener passed to startConnection resumes; an empty
        // string means there is no referrer.
        val referrer = suspendCancellableCoroutine<String?> { cont ->
            val connection = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)
            // Without Play Services available, the lookup resumes with an empty string and nothing
            // is reported.
            if (connection == ConnectionResult.SUCCESS) {
                val privClient =
                    InstallReferrerClient.newBuilder(context).build()

                try {
                    privClient.startConnection(c_2(15, cont, privClient))
                } catch (e: Exception) {
                    e.message

                    // Guards against resuming a continuation that was already resumed or
                    // cancelled.
                    if (cont.isActive) {
                        cont.resume("", null)
                    }
                }
            } else {
                cont.resume("", null)
            }
        }!!

        if (referrer.isNotEmpty()) {
            d_2(InstallReferrerReport(vf.a_2.dataStore, 2).report(referrer, "google"), 2).c()
        }
    }

    private fun getFacebookInstallReferrer(): String? {
        val ids = arrayOf("install_referrer", "is_ct", "actual_timestamp")
        var cursor: Cursor? = null
        var referrer: String? = null
        try {
            // The first resolvable provider wins, and the second is checked only if the first is
            // absent. Both URIs end with the same app id string resource.
            val uri = when {
                applicationContext.packageManager.resolveContentProvider(
                    "com.facebook.katana.provider.InstallReferrerProvider", 0
                ) != null -> {
                    Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/${applicationContext.getString(R.string.facebook_app_id)}")
                }
                applicationContext.packageManager.resolveContentProvider(
                    "com.instagram.contentprovider.InstallReferrerProvider", 0
                ) != null -> {
                    Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/${applicationContext.getString(R.string.facebook_app_id)}")
                }
                else -> {
                    null
                }
            }

            if (uri != null) {
                cursor = applicationContext.contentResolver.query(
                    uri, ids, null, null, null
                )
                // Only the first row is read; an empty or null cursor leaves referrer null.
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("install_referrer")
                    referrer = cursor.getString(columnIndex)
                }
            }
        } catch (e: Exception) {
            // Provider missing or query failed: no referrer.
            referrer = null
        } finally {
            // Runs on every path, including when the query throws.
            cursor?.close()
        }
        return referrer
    }
}
