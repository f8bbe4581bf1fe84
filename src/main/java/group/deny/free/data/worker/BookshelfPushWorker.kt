/*
 * Pushes the signed-in user's queued shelf operations to the server. Each queued op is sorted into
 * add or remove ids by its op code (0 or 1), and both arrays go to syncShelf. The lambda chained
 * after that call refreshes book state with the last op's id.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import config.AppConfig
import kotlinx.coroutines.coroutineScope

class BookshelfPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): androidx.work.ListenableWorker.Result = coroutineScope {
        // Users whose id is zero or below get an immediate success without any server call.
        if (AppConfig.userId() <= 0) {
            androidx.work.ListenableWorker.Result.success()
        } else {
            val repository = AppConfig.repository()
            val opItems = repository.getShelfSyncList()
            // Returning early on an empty queue also keeps opItems.last() below from throwing
            // NoSuchElementException.
            if (opItems.isEmpty()) {
                androidx.work.ListenableWorker.Result.success()
            } else {
                val addIds = mutableListOf<Int>()
                val removeIds = mutableListOf<Int>()
                opItems.forEach {
                    val opType = it.op
                    val opBookId = it.bookId
                    when (opType) {
                        0 -> addIds.add(opBookId)
                        1 -> removeIds.add(opBookId)
                    }
                }

                val result = repository
                    .syncShelf(addIds.toIntArray(), removeIds.toIntArray())
                    .d {
                        // The last queued op's id is passed to refreshBookState, marking queued
                        // entries up to it as handled.
                        val max = opItems.last().id.toInt()
                        repository.refreshBookState(max)
                    }
                    .c()
                // A null value maps to success; any other value maps to failure.
                when (result) {
                    null -> androidx.work.ListenableWorker.Result.success()
                    else -> androidx.work.ListenableWorker.Result.failure()
                }
            }
        }

    }
}
