/*
 * Handles two callbacks in one class: Adjust's deferred deep link listener and a Play services
 * task success listener. Each constructor fits one of them by choosing what target holds. For an
 * absolute deferred link, it saves fbclid and fbpid as fbc and fbp. When proxyRetention is true,
 * it also reports them with a hashed country code in an Adjust event and forwards the
 * deep_link_value link to the handler. The success path only stores proxyRetention.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import androidx.credentials.t_2
import app.locale.LocaleUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.facebook.appevents.k
import com.google.android.gms.tasks.OnSuccessListener
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kt.collections.f0_2
import net.lorrefen.freenovel.AppLinkHandler

class DeeplinkHandler : OnDeferredDeeplinkResponseListener, OnSuccessListener<Void> {
  // onSuccess 时为 Context，延迟深链回调时为 AppLinkHandler
  val target: Any
  /**
   * Gates both the Adjust event and any forwarding of a link; onSuccess saves it under the key
   * proxy_retention.
   */
  val proxyRetention: Boolean

  constructor(context: Context, proxyRetention: Boolean) {
    target = context
    this.proxyRetention = proxyRetention
  }

  constructor(proxyRetention: Boolean, target: AppLinkHandler) {
    this.proxyRetention = proxyRetention
    this.target = target
  }

  override fun launchReceivedDeeplink(uri: Uri): Boolean {
    // This cast throws ClassCastException on an instance built with the Context constructor, so
    // only the AppLinkHandler constructor suits this callback.
    val handler = target as AppLinkHandler
    if (uri.isAbsolute) {
      val deepLinkValue = uri.getQueryParameter("deep_link_value")
      val fbclid = uri.getQueryParameter("fbclid")
      val fbpid = uri.getQueryParameter("fbpid")
      // fbc = "fb.1." + 毫秒时间戳 + "." + fbclid；fbp 直接用 fbpid
      val fbc = if (!fbclid.isNullOrBlank()) {
        "fb.1.${System.currentTimeMillis()}.$fbclid"
      } else null
      // Stored fbc embeds the time the link arrived, e.g. fb.1.1700000000000.abc for fbclid abc.
      if (!fbc.isNullOrBlank()) k.mainPreferences.edit().putString("fbc", fbc).apply()
      if (!fbpid.isNullOrBlank()) k.mainPreferences.edit().putString("fbp", fbpid).apply()
      if (proxyRetention) {
        // 国家代码经 SHA-256 哈希后上报，fbc/fbp 原样上报
        val adjustEvent = AdjustEvent("YOUR_EVENT_TOKEN")
        val country = LocaleUtils.getSystemLocale().country
        if (country.isNotBlank()) {
          adjustEvent.addPartnerParameter("country", sha256Hex(country.trim().lowercase()))
        }
        if (!fbc.isNullOrBlank()) adjustEvent.addPartnerParameter("fbc", fbc)
        if (!fbpid.isNullOrBlank()) adjustEvent.addPartnerParameter("fbp", fbpid)
        Adjust.trackEvent(adjustEvent)
        if (!deepLinkValue.isNullOrBlank()) {
          val uri = Uri.parse(deepLinkValue)
            .buildUpon()
            .appendQueryParameter("ddl_type", "19000")
            .appendQueryParameter("auto_add_library", "true")
            .build()
          handler.invoke(uri)
        }
      }
      // Both branches return false, which under Adjust's listener contract keeps the SDK from
      // opening the URI itself.
      return false
    }
    try {
      val normalizedUri = t_2.d(uri.toString())
      // A relative URI is forwarded only if t_2.d yields an absolute one and proxyRetention is
      // set; any exception along the way is swallowed.
      if (proxyRetention && normalizedUri.isAbsolute) {
        handler.invoke(normalizedUri)
      }
    } catch (ignored: Throwable) {
      // 解析或跳转失败时忽略
    }
    return false
  }

  override fun onSuccess(result: Void?) {
    // Needs the Context constructor, or the cast throws.
    f0_2.p(target as Context).edit {
      putBoolean("proxy_retention", proxyRetention)
    }
  }

  /**
   * Yields 64 lowercase hex characters, two per byte; the caller trims and lowercases first, so US
   * and us hash alike.
   */
  private fun sha256Hex(value: String): String =
    MessageDigest.getInstance("SHA-256")
      .digest(value.toByteArray(StandardCharsets.UTF_8))
      .joinToString("") { "%02x".format(it) }
}
