/*
 * A base for activities that applies the configured locale and font-scale preference to the
 * context before creation, locks portrait orientation, and listens for a local locale-change
 * broadcast. The receiver is registered in onCreate and unregistered in onDestroy, so it only
 * reacts while the activity exists. Each resume checks clock skew and lays the window out behind a
 * transparent status bar.
 */
package net.lorrefen.freenovel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import config.AppConfig
import java.util.Locale
import kotlin.math.abs
import messenger.MessengerRef
import statusbar.StatusBarHelper
import time.TimeSkewProvider

abstract class BaseConfigActivity : AppCompatActivity() {
    final override fun attachBaseContext(newBase: Context) {
        val locale = AppConfig.locale
        // If setting the JVM default locale fails, the failure is ignored and the locale is still
        // applied to the configuration below.
        try {
            Locale.setDefault(locale)
        } catch (e: Exception) {
        }

        val config = newBase.resources.configuration
        config.setLocale(locale)

        // The preference defaults to true; when it is false, fontScale is forced to 1.0, so the
        // system font size setting no longer scales text.
        if (!com.facebook.appevents.k.mainPreferences.getBoolean("settings_system_font", true)) {
            config.fontScale = 1.0f
        }
        // Updates the base resources in place, then attaches a context created from the same
        // configuration, so both carry the locale.
        newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * The language dialog's broadcast (its "local" extra): the first activity to get it keeps the
     * locale and sends it to the server; each one is made again, so attachBaseContext applies it.
     */
    private val localeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val lang = (intent.getSerializableExtra("local") as Locale).toLanguageTag()
            if (lang != AppConfig.LANG) {
                AppConfig.LANG = lang
                (AppConfig.dataStore().remoteApi.b as lj.BookApi).setUserLang(lang).subscribe({}, {})
            }
            // A finishing activity is not recreated; the others restart so attachBaseContext runs
            // again with the new locale.
            if (!isFinishing) recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        LocalBroadcastManager.getInstance(this).registerReceiver(localeReceiver, IntentFilter("elritix.intent.action.CHANGE_LOCAL"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localeReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val timeSkewProvider =
            ((AppConfig.registry.entry as MessengerRef).lazyValue as Lazy<*>).value as TimeSkewProvider
        // abs catches skew in either direction; the limit is 5 * 60 = 300 seconds, so a skew of
        // -301 shows the toast and 300 does not.
        if (abs(timeSkewProvider.currentTimeSkew.currentTimeSkewInSeconds.get()) > 5 * 60) {
            com.bumptech.glide.c_2.showToast(this, getString(R.string.error_wrong_system_time))
        }

        window.apply {
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are
            // needed for statusBarColor to take effect; the layout flags let content extend under
            // the status bar.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.run {
                systemUiVisibility =
                    systemUiVisibility or SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT

            StatusBarHelper.setLightStatusBar(window, true)
        }
    }
}
