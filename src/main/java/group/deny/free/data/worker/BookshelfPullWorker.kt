/*
 * Reconciles the signed-in user's bookshelf with the cloud copy. It reads the locally queued shelf
 * operations, splits them into add and remove id arrays and sends them through syncShelfCloud. The
 * lambdas along the resulting chain then turn the cloud list into a set of book ids. An empty set
 * may queue InitBookshelfWorker once, guarded by the init_bookshelf preference. A non-empty set
 * has its books fetched and written to the shelf. Both paths refresh book state with the last
 * queued op's id.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.core.view.o_2
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import lj.BookApi
import com.facebook.appevents.k
import com.elritix.data.network.request.ShelfSyncModel
import work.AppConstants
import config.AppConfig
import app.dispatch.ErrorHandler
import kotlinx.coroutines.coroutineScope
import app.repository.FunctionAdapter
import com.elritix.data.network.model.CloudShelfModel

class BookshelfPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): androidx.work.ListenableWorker.Result = coroutineScope {

        // Signed-out users (id zero or below) get an immediate success, so nothing is sent and
        // WorkManager does not retry.
        if (AppConfig.userId() <= 0) {
            return@coroutineScope androidx.work.ListenableWorker.Result.success()
        }
        val repository = AppConfig.repository()
        val opItems = repository.getShelfSyncList()
        val addIds = mutableListOf<Int>()
        val removeIds = mutableListOf<Int>()
        // Op code 0 queues the book for adding and 1 for removing; any other code is dropped. For
        // example, ops (0,5), (1,7), (0,9) give addIds [5, 9] and removeIds [7].
        opItems.forEach {
            val opType = it.op
            val opBookId = it.bookId
            when (opType) {
                0 -> addIds.add(opBookId)
                1 -> removeIds.add(opBookId)
            }
        }

        val cloudShelf = (repository.store.remoteApi.b as BookApi)
            .syncShelfCloud(ShelfSyncModel(addIds.toIntArray(), removeIds.toIntArray()))
        val checked = io.reactivex.internal.operators.single.f_2(
            cloudShelf, ErrorHandler(1), 1
        )
        val cloudIds = io.reactivex.internal.operators.single.f_2(
            checked, FunctionAdapter({ (it as List<CloudShelfModel>).mapTo(LinkedHashSet()) { book -> book.bookId } }, 1), 2
        )

        // 书架为空且未初始化时启动 InitBookshelfWorker
        val initChecked = io.reactivex.internal.operators.single.e_2(cloudIds, { bookIds: Set<Int> ->
            if (bookIds.isEmpty()) {
                if (opItems.isNotEmpty()) {
                    repository.refreshBookState(opItems.last().id.toInt())
                }
                val flag = k.mainPreferences.getBoolean("init_bookshelf", false)
                // REPLACE means a pending InitBookshelfWorker under that unique name is superseded
                // rather than queued twice.
                if (!flag) {
                    o_2.enqueueUniqueWorker(
                        "InitBookshelfWorker",
                        null,
                        AppConstants.workManager,
                        "InitBookshelfWorker",
                        ExistingWorkPolicy.REPLACE
                    )
                }
                // The flag is written in both branches, so once this lambda has run, later runs
                // never enqueue the init worker again.
                k.mainPreferences.edit()
                    .putBoolean("init_bookshelf", true)
                    .apply()
            } else {
                k.mainPreferences.edit()
                    .putBoolean("init_bookshelf", true)
                    .apply()
            }
        }, 1)
        val nonEmpty = io.reactivex.internal.operators.maybe.c_2(initChecked, { bookIds: Set<Int> ->
            bookIds.isNotEmpty()
        })
        val fetched = io.reactivex.internal.operators.maybe.e_2(nonEmpty, { bookIds: Set<Int> ->
            repository.fetchBooksByIds(bookIds.toIntArray(), true)
        })
        val updated = io.reactivex.internal.operators.single.e_2(fetched, { ids: List<Int> ->
            ids.forEach { repository.updateBookshelf(it) }
            if (opItems.isNotEmpty()) {
                val max = opItems.last().id.toInt()
                repository.refreshBookState(max)
            }
        }, 1)

        val result = io.reactivex.internal.operators.completable.d_2(updated, 2).c()
        // A null value from the chain maps to success; any other value maps to failure, which
        // WorkManager does not retry.
        when (result) {
            null -> androidx.work.ListenableWorker.Result.success()
            else -> androidx.work.ListenableWorker.Result.failure()
        }
    }
}
