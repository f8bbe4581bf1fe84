/*
 * Runs as a WorkManager job that executes one blocking database operation on the bookmark DAO of
 * the app database. With the input flag set it runs one fixed operation; otherwise it passes a
 * time cutoff to a different one. Every throwable raised inside doWork, including a failed cast of
 * the database objects, ends as Result.failure().
 */
package net.lorrefen.freenovel.actiondialog

import android.content.Context
import androidx.room.util.performBlocking
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.model.DbOperation
import com.elritix.data.database.AppDatabase
import config.AppConfig
import app.home.more.DatabaseProvider
import app.repository.ModelMapper

class ClearUserActionDialogDataWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val store = AppConfig.store
            // A missing key reads as false, so enqueueing the job without input data takes the
            // cutoff branch.
            val clear = inputData.getBoolean(KEY_CLEAR, false)
            val db = (store.database.target as DatabaseProvider).wrapped as AppDatabase

            when (clear) {
                true -> performBlocking(db.getBookmarkDao().database, false, true, ModelMapper(19))
                false -> {
                    val dao = db.getBookmarkDao()
                    // Entries older than 30 days (in seconds) are removed
                    val cutoff = System.currentTimeMillis().div(1000L).minus(2592000).toInt()
                    // Example: at 3,000,000,000 ms the cutoff passed here is 3,000,000 − 2,592,000
                    // = 408,000 seconds.
                    performBlocking(dao.database, false, true, DbOperation(cutoff, 16))
                }
            }
            Result.success()
        } catch (_: Throwable) {
            Result.failure()
        }
    }

    companion object {
        const val KEY_CLEAR = "clear_all"
    }
}
