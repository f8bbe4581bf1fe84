/*
 * Checks the Play update library for an available update, launches an update flow at most once per
 * calendar day, and reports a finished download through the overridable onUpdateDownloaded hook.
 * The manager is built lazily from a component shared by all instances. startUpdate hands
 * installStateListener to it and onDestroy hands the same object back, so both calls see one
 * listener instance. With the default skipCheckOnCreate, nothing runs on ON_CREATE and callers
 * must call startUpdate themselves.
 */
package group.deny.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.c_2
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.appupdate.p_2
import com.google.android.play.core.install.InstallStateUpdatedListener
import injection.RepositoryProvider
import module.ContextModule
import util.DateUtils

open class InAppUpdateLifecycle(private val activity: Activity) : LifecycleObserver {

  private val dataSource = RepositoryProvider.repository()

  /**
   * The shared component is created under a lock on the class, so concurrent first uses from
   * several instances still store only one.
   */
  private val appUpdateManagerLazy = lazy {
    // 共享的更新组件只创建一次
    val component = synchronized(d_2::class.java) {
      if (d_2.c == null) {
        d_2.c = p_2(ContextModule(activity.applicationContext ?: activity))
      }
      d_2.c
    }
    component.a.zza() as AppUpdateManager
  }

  fun startUpdate(updateType: Int) {
    appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
      // 更新已下载
      if (appUpdateInfo.b == 11) {
        onUpdateDownloaded()
        return@addOnSuccessListener
      }
      if (appUpdateInfo.a == 2) {
        val lastRemindInAppUpdateTime =
          dataSource.localSource.cache.getLong(0L, "last_remind_in_app_update_time")
        if (
          // 今天是否已经提醒过更新了
          (lastRemindInAppUpdateTime != 0L && DateUtils.isSameDay(
            lastRemindInAppUpdateTime,
            System.currentTimeMillis()
          )) &&
          // 每次启动都需要检查
          !skipCheckOnCreate
        ) {
          return@addOnSuccessListener
        }
        // 没有ImmediateUpdate的弹窗
        if (updateType == 0 && appUpdateInfo.a(c_2.c(0)) != null) {
          appUpdateManager.b(appUpdateInfo, 0, activity)
        } else if (appUpdateInfo.a(c_2.c(1)) != null) {
          // 存在弹窗则弹出，否则只执行检查
          appUpdateManager.b(appUpdateInfo, 1, activity)
        }
        // 今天已经检查过了
        dataSource.localSource.cache.putLong(
          System.currentTimeMillis(),
          "last_remind_in_app_update_time"
        )
      }
    }
    appUpdateManager.e(
      installStateListener
    )
  }

  open fun onUpdateDownloaded() = Unit

  private val installStateListener = InstallStateUpdatedListener { state ->
    if (state.installStatus() == 11) {
      onUpdateDownloaded()
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    if (!skipCheckOnCreate) {
      startUpdate(0)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    appUpdateManager.a(
      installStateListener
    )
  }

  /**
   * A subclass returning false gets a check on each ON_CREATE, and the once-per-day limit in
   * startUpdate no longer applies.
   */
  open val skipCheckOnCreate = true

  val appUpdateManager get() = appUpdateManagerLazy.value
}
