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
import store.StoreDbAction

class ClearUserActionDialogDataWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val store = AppConfig.store
            // A missing KEY_CLEAR input counts as false, so the age-based cleanup runs unless a
            // full clear is requested.
            val clear = inputData.getBoolean(KEY_CLEAR, false)
            val db = (store.local.source as DatabaseProvider).database as AppDatabase

            when (clear) {
                true -> performBlocking(db.bookmarkDao().db, false, true, StoreDbAction(19))
                false -> {
                    val dao = db.bookmarkDao()
                    // Entries older than 30 days (in seconds) are removed
                    val cutoff = System.currentTimeMillis().div(1000L).minus(2592000).toInt()
                    performBlocking(dao.db, false, true, DbOperation(cutoff, 16))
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
