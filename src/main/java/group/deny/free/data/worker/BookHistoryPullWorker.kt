/*
 * Uploads the signed-in user's local reading history, then pulls a page of cloud read logs, saves
 * them, clears local history and syncs the books they list. The Rx chain is built step by step and
 * runs only at the blocking wait at the end, where any error becomes a failed result.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.repository.RequestRecovery
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import app.model.MessageInfo
import zk.AppConfig

class BookHistoryPullWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        // 1. 校验登录状态
        if (AppConfig.userId() <= 0) return@coroutineScope Result.success()
        var userRepository = AppConfig.userRepository()

        // 2. 获取本地书籍
        val localHistories = userRepository.readHistories()
        val idList = mutableListOf<String>()
        val otherIds = mutableListOf<String>()
        localHistories.forEach { item ->
            val bookId = item.bookId
            val lastChapter = item.lastChapter
            val lastChapterId = item.lastChapterId
            // Records with both chapter fields above zero upload progress, e.g. book 12, chapter
            // 3, id 456 gives "12_3_456"; otherwise only the book id is sent.
            if (lastChapter > 0 && lastChapterId > 0) {
                idList.add("${bookId}_${lastChapter}_${lastChapterId}")
            } else {
                otherIds.add(bookId.toString())
            }
        }

        // 3. 并行发送请求
        val defaultEmptyFlow = Single.just(MessageInfo(0, "", "", 0))

        // An empty group skips its call and uses the placeholder, so zip still emits.
        val cloudBooksSingle =
            if (idList.isEmpty()) defaultEmptyFlow else userRepository.pushReadProgress(idList)
        val cloudHISTORYSingle =
            if (otherIds.isEmpty()) defaultEmptyFlow else userRepository.pushReadBooks(otherIds)

        // 4. 合并结果，只保留第二个请求的返回
        val resultSingle = Single.zip(
            cloudBooksSingle,
            cloudHISTORYSingle
        ) { _, cloudPart ->
            cloudPart
        }

        // 5. 拉取云端阅读记录写入本地仓库，成功后清空本地阅读记录
        val msgIdsSingle = resultSingle.flatMap { _ ->
            val readLogs = userRepository.remote.client.api.getReadLogs("0", 50)
            // Errors from the read-log request go through recovery before saving, and the saved
            // result becomes the id list passed to syncBooks.
            val recovery = RequestRecovery.from(readLogs)
            readLogs
                .onErrorResumeNext { error: Throwable -> recovery.resume(error) }
                .map { page -> userRepository.saveReadLogs(page) }
        }.doOnSuccess {
            // Local history is cleared only after the uploads and the log save have all succeeded.
            userRepository.clearReadHistory()
        }

        // 6. 同步云端有记录的书籍
        val syncProgressSingle = msgIdsSingle
            .filter { it.isNotEmpty() }
            .flatMapSingle { msgIds ->
                userRepository.syncBooks(msgIds.toIntArray(), false)
            }

        // Blocks the worker until the chain ends; an empty id list ends it without calling
        // syncBooks.
        val error = syncProgressSingle.ignoreElement().blockingGet()
        if (error != null) {
            androidx.work.ListenableWorker.Result.failure()
        } else {
            Result.success()
        }
    }
}
