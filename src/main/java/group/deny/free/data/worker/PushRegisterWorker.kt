/*
 * Uploads the push token of the signed-in user, picking the provider from the "market" input.
 * Login is read from the user settings in the local database. Without a login the job succeeds
 * with no network call. With a login, the chosen upload decides whether the job succeeds or fails.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.facebook.appevents.k
import com.elritix.data.database.AppDatabase
import app.home.more.DatabaseProvider
import io.reactivex.internal.operators.completable.d_2
import kotlinx.coroutines.coroutineScope
import lj.BookApi
import app.util2.DimenUtils
import zk.AppConfig

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {

    // A missing "market" key falls back to "google" and takes the Firebase path; any other value
    // takes the Huawei path.
    val market = inputData.getString("market") ?: "google"
    val sources = AppConfig.sessionRepository()
    val local = sources.database
    val remote = sources.remoteApi
    val user = ((local.target as DatabaseProvider).wrapped as AppDatabase).getUserDao().loadSettings()
    // The user counts as logged in only when settings exist and their summary is non-null.
    val isLogin = (if (user != null) DimenUtils.toUserSummary(user) else null) != null
    if (isLogin) {
      val token =
          if (market == "google") {
            // A missing "fcm_token" preference is still uploaded, as an empty string.
            val fcmToken = k.mPreferences.getString("fcm_token", "") ?: ""
            (remote.b as BookApi).uploadFirebasePushId(fcmToken)
          } else {
            k.mPreferences.getString("hw_push_token", "").orEmpty()
              .let {
                (remote.b as BookApi).getHuaweiPush(it)
              }
          }
      // c() yields the error of the blocking upload, or null when it completed
      if (d_2(token, 2).c() != null) {
        return@coroutineScope androidx.work.ListenableWorker.Result.failure()
      }
    }
    ListenableWorker.Result.success()
  }
}
