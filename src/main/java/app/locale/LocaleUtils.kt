/*
 * Maps a locale to the display locale the app uses, reads the system locale, turns a language into
 * a fixed index, and pushes the configured locale into a context's resources.
 */
package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import config.AppConfig
import java.util.Locale

object LocaleUtils {
    val supportedRegions = setOf("CN", "SG", "MY")

    fun resolveLocale(locale: Locale?): Locale {
        val supportedLocale = locale ?: Locale.getDefault()
        // A null locale falls back to the device default. "in" is the legacy code for Indonesian.
        // Unlisted languages become US, so French maps to Locale.US.
        return when (supportedLocale.language) {
            "id", "in" -> Locale("id", "id")
            "en" -> Locale.US
            "pt" -> Locale("pt", "pt")
            else -> Locale.US
        }
    }

    @Suppress("DEPRECATION")
    fun getSystemLocale(): Locale {
        return Resources.getSystem().configuration.locales[0]!!
    }

    /**
     * Any language outside these cases throws, for example "de".
     */
    fun getLanguageIndex(locale: Locale): Int {
        return when (locale.language) {
            "en" -> 7
            "es" -> 9
            "pt" -> 13
            "id", "in" -> 11
            "th" -> 17
            "ru" -> 21
            "fr" -> 25
            else -> {
                throw UnsupportedOperationException("This is not a supported Locale!")
            }
        }
    }

    fun applyLocale(context: Context) {
        val config = context.resources.configuration
        // This replaces the whole locale list with the single locale from AppConfig. The resources
        // are then updated in place.
        config.setLocales(LocaleList(AppConfig.getCurrentLocale()))
        val res = context.resources
        res.updateConfiguration(config, context.resources.displayMetrics)
    }
}
