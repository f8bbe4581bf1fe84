package net.lorrefen.freenovel.actiondialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.AppConfig
import io.reactivex.internal.operators.single.f_2
import mapping.PopupMapper
import mapping.PopupMapperAdapter
import model.UserActionDialogData
import net.lorrefen.freenovel.FreeNovelApp
import remote.ActionDialogService
import store.StoreFunction
import store.StoreFunctionWrapper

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
                val popups = (AppConfig.store.remote.source as ActionDialogService).getAllActionDialogPopups()
                // Map the popups to dialog data and wait for the result
                val mapped = f_2(popups, PopupMapperAdapter(PopupMapper(1), 2), 1)
                val data = f_2(mapped, StoreFunctionWrapper(StoreFunction(17), 23), 2).a() as UserActionDialogData
                // shownCount is overwritten with the configured display count each time fresh
                // popup data is stored.
                data.shownCount = AppConfig.showActionDialogTimes
                app.adSession = data
            }
            Result.success()
        } catch (_: Throwable) {
            Result.failure()
        }
    }
}
