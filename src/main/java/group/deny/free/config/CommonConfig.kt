/*
 * Holds process-wide settings in one object: channel and media source, device id, version name,
 * request-signing key, storage paths and the reader's default text style. initCommon must run
 * early. It initializes Identity first, because deviceId copies Identity.sId, and it reads the
 * channel from the "channel" preferences only if setChannel has not already run in this process.
 * setChannel clears channelPending and saves both values, so later launches load them through
 * initCommon.
 */
package group.deny.free.config

import android.content.Context
import android.content.pm.PackageManager
import readerprefs.ReaderPreferences
import app.theme.ThemeRegistry
import app.util2.DimenUtils
import java.io.File

object CommonConfig {
    /** The advertising id of a device that limits ad tracking: all zeros, nothing to bind. */
    const val DEFAULT_ADID = "00000000-0000-0000-0000-000000000000"

  var versionName = ""

  /**
   * Stays "1" until setChannel runs or initCommon loads a saved channel.
   */
  var channelCode = "1"
  var deviceId = ""

  var launchTime: Long = 0L
  /**
   * True until setChannel runs. While it is false, initCommon keeps the in-memory channel instead
   * of overwriting it from preferences.
   */
  var channelPending = true

  var cachePath: String? = null
  var novelDirPath: String? = null

  var mediaSource = ""

  /** The request-signing key, from the app's meta-data "sign_key"; "" until initCommon reads it. */
  var signKey = ""

  var appContext: Context? = null

  fun setChannel(ctx: Context, channel: String, mediaSource: String) {
    channelPending = false
    channelCode = channel
    this.mediaSource = mediaSource
    val fc = ctx.getSharedPreferences("channel", Context.MODE_PRIVATE)
    val editor = fc.edit()
    editor.putString("fc", channel).putString("media_source", mediaSource)
    // AppConfig.channel() and AppConfig.mediaSource read these preferences.
    editor.apply()
  }

  suspend fun initCommon(context: Context) {
    appContext = context
    // 电话唯一标志
    Identity.init(context)

    deviceId = Identity.sId
    if (channelPending) {
      val fc = context.getSharedPreferences("channel", Context.MODE_PRIVATE)
      channelCode = fc.getString("fc", "1")!!
      channelCode = if (channelCode == "1") {
        "1"
      } else {
        channelCode
      }
      mediaSource = fc.getString("media_source", "")!!
    }

    // If the package lookup fails, the error is only printed, and versionName and signKey keep
    // their earlier values.
    try {
      val pkgInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
      versionName = pkgInfo.versionName ?: ""
      signKey = pkgInfo.applicationInfo?.metaData?.getString("sign_key") ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    // cachePath is the root cache directory, not the "hai/cache" subdirectory created below.
    cachePath = context.cacheDir.absolutePath

    // 应用缓存目录
    val cacheDir = File(context.cacheDir, "hai/cache")
    if (!cacheDir.exists()) {
      cacheDir.mkdirs()
    }

    // 本地小说目录
    val novelDir = File(context.filesDir, "FreeNovel")
    if (!novelDir.exists()) {
      novelDir.mkdirs()
    }
    novelDirPath = novelDir.absolutePath

    // The defaults are an 18sp font, 18dp line spacing, 8dp paragraph spacing and a 25dp end
    // margin, with zero for the other margins and the secondary font size. The style is published
    // to ReaderPreferences only after every field is set.
    val style = ReaderPreferences.createDefaultStyle(ThemeRegistry.forId(""))

    val fontSize = DimenUtils.spToPixels(18F).toInt()

    val lineSpace = DimenUtils.dpToPx(18)
    val paragraphSpace = DimenUtils.dpToPx(8)
    style.primaryFontSize = fontSize
    style.lineSpaceExtra = lineSpace
    style.paragraphSpaceExtra = paragraphSpace
    style.indent = false
    style.justify = false
    style.marginTopExtra = 0
    style.marginTop = 0
    style.marginEnd = DimenUtils.dpToPixels(25F).toInt()
    style.marginBottom = 0
    style.secondaryFontSize = 0

    ReaderPreferences.defaultStyle = style
  }
}
