/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification. When
 * message.b is null and PushParams.isNotification accepts the raw data map, onMessageReceived
 * first fills a c_2 from the "gcm.n." keys (title, body, click action) and stores it in message.b.
 * Whatever b then holds drives the rest of the method: it makes sure the "freenovel-push-channel"
 * channel exists on Android 8 and later, builds an Intent that carries the whole data map, wraps
 * it in a PendingIntent with analytics hooks on both sides, and posts the notification. onNewToken
 * stores each new token in k.mainPreferences and then asks AppConstants to sync it.
 */
package group.deny.common

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.facebook.appevents.k
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import compat.NotificationBuilder
import core.AppConstants
import io.ktor.client.plugins.api.c_2
import net.lorrefen.freenovel.R
import push.PushParams

class FCMService : FirebaseMessagingService() {

  /**
   * Lazy, so getSystemService runs on first use, after the service has its context, and the same
   * manager is reused for every later message.
   */
  private val notificationManager: NotificationManager by lazy {
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  override fun onMessageReceived(message: RemoteMessage) {
    val data = message.a
    // If b is already set, this branch is skipped and b is used as it is; otherwise b stays null
    // unless the data map passes the isNotification check, and then nothing is posted.
    if (message.b == null && PushParams.isNotification(data)) {
      // 将data 中的通知映射到FCM通知对象中，data 是FCM的透传数据
      val uData = PushParams(0, data)
      val clazz = c_2()
      clazz.title = uData.getString("gcm.n.title")
      uData.getLocalizationResource("gcm.n.title")
      val titleArgs = uData.getLocalizationArgs("gcm.n.title")
      if (titleArgs != null) {
        val formatted = arrayOfNulls<String>(titleArgs.size)
        for (i in titleArgs.indices) {
          formatted[i] = titleArgs[i].toString()
        }
      }
      clazz.body = uData.getString("gcm.n.body")
      uData.getLocalizationResource("gcm.n.body")
      val bodyArgs = uData.getLocalizationArgs("gcm.n.body")
      if (bodyArgs != null) {
        val formatted = arrayOfNulls<String>(bodyArgs.size)
        for (i in bodyArgs.indices) {
          formatted[i] = bodyArgs[i].toString()
        }
      }
      uData.getString("gcm.n.icon")
      if (TextUtils.isEmpty(uData.getString("gcm.n.sound2"))) {
        uData.getString("gcm.n.sound")
      }
      uData.getString("gcm.n.tag")
      uData.getString("gcm.n.color")
      clazz.clickAction = uData.getString("gcm.n.click_action")
      uData.getString("gcm.n.android_channel_id")

      // The Android-specific link wins, and the generic "gcm.n.link" is read only when the Android
      // one is empty or absent.
      var link = uData.getString("gcm.n.link_android")
      if (TextUtils.isEmpty(link)) {
        link = uData.getString("gcm.n.link")
      }
      if (!TextUtils.isEmpty(link)) {
        Uri.parse(link)
      }
      val imgUrl = uData.getString("gcm.n.image")
      uData.getString("gcm.n.ticker")
      uData.getInteger("gcm.n.notification_priority")
      uData.getInteger("gcm.n.visibility")
      uData.getInteger("gcm.n.notification_count")
      uData.getBoolean("gcm.n.sticky")
      uData.getBoolean("gcm.n.local_only")
      uData.getBoolean("gcm.n.default_sound")
      uData.getBoolean("gcm.n.default_vibrate_timings")
      uData.getBoolean("gcm.n.default_light_settings")
      val eventTime = uData.getString("gcm.n.event_time")
      // A non-numeric event time is caught and handed to PushParams.userFriendlyKey, so a bad
      // value does not abort the message.
      if (!TextUtils.isEmpty(eventTime)) {
        try {
          eventTime!!.toLong()
        } catch (e: NumberFormatException) {
          PushParams.userFriendlyKey("gcm.n.event_time")
        }
      }
      uData.getVibrateTimings()
      uData.getLightSettings()
      // Storing the filled object back in b lets data-only pushes and pushes that already had b
      // share the posting code below.
      message.b = clazz
    }
    val notification = message.b
    if (notification != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel is created only once; on later messages getNotificationChannel finds it and
        // these light, badge and description settings are not applied again.
        val channel = notificationManager.getNotificationChannel("freenovel-push-channel")
        if (channel == null) {
          val channel = NotificationChannel(
            "freenovel-push-channel",
            "FreeNovel Notification", NotificationManager.IMPORTANCE_DEFAULT
          )
          channel.enableLights(true)
          channel.lightColor = Color.RED
          // 是否在桌面icon右上角展示小红点
          channel.setShowBadge(true)
          // 渠道描述
          channel.description = "FreeNovel Notification"
          notificationManager.createNotificationChannel(channel)
        }
      }

      val notificationBuilder = NotificationBuilder(
        applicationContext,
        "freenovel-push-channel"
      )
        .setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
        .setSmallIcon(R.mipmap.ic_launcher)

      val nIntent = Intent()
      // Every key of the push data becomes an extra, so the activity that opens can read the whole
      // payload.
      nIntent.putExtras(data)

      // If some activity answers clickAction with CATEGORY_DEFAULT, the intent uses that action;
      // otherwise it falls back to MAIN with LAUNCHER. With no clickAction, the intent gets no
      // action at all and relies only on the package and default category set below.
      if (notification.clickAction != null) {
        val categories = Intent(notification.clickAction!!)
        categories.addCategory(Intent.CATEGORY_DEFAULT)
        val resolveInfoList = application.packageManager.queryIntentActivities(
          categories,
          PackageManager.GET_RESOLVED_FILTER
        )
        if (resolveInfoList.isNotEmpty()) {
          nIntent.action = notification.clickAction
        } else {
          nIntent.action = Intent.ACTION_MAIN
          nIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        }
      }
      // Limiting the intent to this app's package keeps other apps from resolving it.
      nIntent.setPackage(applicationContext.packageName)
      nIntent.addCategory(Intent.CATEGORY_DEFAULT)

      // The request code is the current time cut to Int, so it differs between posts.
      // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent that has the same code and intent.
      var requestCode = System.currentTimeMillis().toInt()
      var flags = PendingIntent.FLAG_CANCEL_CURRENT
      // Android 12 and later require each PendingIntent to state whether it is mutable, so
      // FLAG_IMMUTABLE is added there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        flags = flags or PendingIntent.FLAG_IMMUTABLE
      }
      var options: Bundle? = null
      // Android 14 uses the sender-side background start mode and Android 15 and later use the
      // creator-side one. On older versions options stays null.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val optionBuilder = ActivityOptions.makeBasic()
        optionBuilder.pendingIntentBackgroundActivityStartMode =
          ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
        options = optionBuilder.toBundle()
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val optionBuilder = ActivityOptions.makeBasic()
        optionBuilder.pendingIntentCreatorBackgroundActivityStartMode =
          ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
        options = optionBuilder.toBundle()
      }
      // The analytics helper gets the same arguments just before the PendingIntent is created; the
      // also block passes the created result as well.
      PushAutoTrackHelper.hookIntentGetActivityBundle(
        applicationContext,
        requestCode,
        nIntent,
        flags,
        options
      )
      val resultPendingIntent = PendingIntent.getActivity(
        applicationContext,
        requestCode,
        nIntent,
        flags,
        options
      ).also { result ->
        PushAutoTrackHelper.hookPendingIntentGetActivityBundle(
          result,
          applicationContext,
          requestCode,
          nIntent,
          flags,
          options
        )
      }
      notificationBuilder.setContentIntent(resultPendingIntent)

      // 设置标题
      notificationBuilder.setContentTitle(notification.title)
      // 设置文本
      notificationBuilder.setContentText(notification.body)
      notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
      notificationBuilder.setPriority(1)

      // A time-based id makes a new push appear beside earlier ones instead of replacing them,
      // unless two arrive in the same millisecond.
      val nNotifyId = System.currentTimeMillis().toInt()
      val mBuilt = notificationBuilder.build()
      notificationManager.notify(nNotifyId, mBuilt)
      PushAutoTrackHelper.onNotify(notificationManager, nNotifyId, mBuilt)
    }
  }

  // 收到新Token时会走到这里
  override fun onNewToken(token: String) {
    // The token is saved before syncPushToken() is called.
    k.mainPreferences.edit().putString(
      "fcm_token",
      token
    ).apply()
    AppConstants.syncPushToken()
  }

  companion object {
    const val ZERO = 0
  }
}
