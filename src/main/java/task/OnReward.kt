package task

import androidx.work.Data
import work.AppConstants

/** Reports the task [taskId] as done (FinishBenefitsWorker's "task_id"; 68 is sharing the app). */
fun onReward(taskId: Int) {
    val data = Data.Builder().putInt("task_id", taskId).build()
    AppConstants.workManager.enqueue(AppConstants.createWorkRequest("FinishBenefitsWorker", data))
}
