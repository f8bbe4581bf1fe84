/*
 * Fetches benefits from the welfare repository, blocking until the call ends, and on success
 * replaces the chapter missions held by c_2.welfareManager(), resetting its refreshed flag,
 * received missions and read records. Then, while holding the manager's lock, it replays chapter
 * reads if today's count is behind. The worker fails only when the fetch errors.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.facebook.appevents.cloudbridge.c_2
import di.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import app.model.Benefits

class RequestReaderChapterMissionWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    // 使用 suspend 函数和结构化并发来处理任务
    override suspend fun doWork(): Result = coroutineScope {

        val error = RepositoryProvider.welfareRepository()
            .getBenefits()
            .doOnSuccess { info: Benefits -> applyBenefits(info) }
            .ignoreElement()
            .blockingGet()

        return@coroutineScope if (error != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }

    private fun applyBenefits(info: Benefits) {
        val benefit = c_2.welfareManager()

        // toMutableList makes a new list, so the manager does not share the list held by info.
        val benefits = info.chapterMissionList.toMutableList()

        // 更新 benefits 和相关状态
        benefit.chapterMissionList.clear()
        benefit.refreshed = false
        benefit.receivedMissions.clear()
        benefit.readRecords.clear()
        benefit.chapterMissionList = benefits

        if (benefits.isNotEmpty()) {
            for (mission in benefit.chapterMissionList) {
                val requiredCount = mission.readChapterNum
            }
        }

        // 处理阅读章节数逻辑
        synchronized(benefit) {
            // For example, if lastCount is 5 and today's count is 3, onChapterRead runs for
            // indices 0 through 4 with true.
            val lastCount = benefit.getLastReceiveValue()
            if (lastCount > benefit.getReadChapterCountToday()) {
                for (i in 0 until lastCount) {
                    benefit.onChapterRead(i, true)
                }
            }
        }
    }
}
