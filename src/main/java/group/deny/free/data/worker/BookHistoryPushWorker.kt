/*
 * Uploads the signed-in user's local reading history and clears it once both uploads succeed.
 * Records are split by whether their chapter position is known, and each group goes to its own
 * call. The two calls are zipped, and the blocking wait at the end runs the chain and maps any
 * error to a failed result.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import app.model.MessageInfo
import zk.AppConfig

class BookHistoryPushWorker(context: Context, workerParams: WorkerParameters) :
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
            // Example: book 7, chapter 2, chapter id 90 gives "7_2_90"; a record with either field
            // at zero or below sends just "7".
            if (lastChapter > 0 && lastChapterId > 0) {
                idList.add("${bookId}_${lastChapter}_${lastChapterId}")
            } else {
                otherIds.add(bookId.toString())
            }
        }

        // 3. 并行发送请求
        val defaultEmptyFlow = Single.just(MessageInfo(0, "", "", 0))

        // Empty groups use the placeholder, so zip still emits and the clear step runs.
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

        // 5. [push] 上传成功后清空本地阅读记录
        val msgIdsSingle = resultSingle.doOnSuccess {
            // If either upload errors, zip fails and local history is kept for a later run.
            userRepository.clearReadHistory()
        }

        // 6. 等待所有流程完成并处理结果
        val error = msgIdsSingle.ignoreElement().blockingGet()
        if (error != null) {
            androidx.work.ListenableWorker.Result.failure()
        } else {
            Result.success()
        }
    }
}
