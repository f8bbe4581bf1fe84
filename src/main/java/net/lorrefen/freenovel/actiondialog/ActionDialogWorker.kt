package net.lorrefen.freenovel.actiondialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.AppConfig
import app.dispatch.ErrorHandler
import app.model.UserActionDialogData
import app.repository.ModelMapper4
import io.reactivex.internal.operators.single.f_2
import lj.BookApi
import net.lorrefen.freenovel.FreeNovelApp

class ActionDialogWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Any throwable from fetching, mapping or casting ends the work as failure, so a bad response
     * never crashes the worker and app.adSession keeps its earlier value.
     */
    override fun doWork(): Result {
        return try {
            (context.applicationContext as FreeNovelApp).also { app ->
                val popups = (AppConfig.dataStore().remoteApi.b as BookApi).getUserActionDialogData()
                // Map the popups to dialog data and wait for the result
                val mapped = f_2(popups, ErrorHandler(1), 1)
                val data = f_2(mapped, ModelMapper4(17), 2).blockingGet() as UserActionDialogData
                // shownCount holds the user the data was fetched for; ActionDialogDelegateFragment
                // reuses the data only for that user.
                data.shownCount = AppConfig.currentUserId()
                app.adSession = data
            }
            Result.success()
        } catch (_: Throwable) {
            Result.failure()
        }
    }
}
