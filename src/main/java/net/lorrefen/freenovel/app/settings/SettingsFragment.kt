/*
 * Builds the settings screen: it fills labels and visibility from device, locale and consent
 * state, then wires each row to a SettingsClickListener code or to a throttled click stream. It
 * subscribes on the main thread to SettingViewModel subjects for login, logout, version checks and
 * image cache size, so results update the views. A version result either shows a toast or opens an
 * optional or forced update dialog, whose positive button calls InAppUpdateLifecycle. The order of
 * calls matters: onCreate must set the consent manager before onViewCreated reads it, and the
 * lifecycle observer added in onViewCreated is removed in onDestroyView.
 */
package net.lorrefen.freenovel.app.settings

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import c4.ToastUtils
import cc.AppVersion
import com.google.android.ump.ConsentInformation
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import ed.AppSchedulers
import group.deny.free.util.LocaleUtils
import la.SwipeRefreshObservable
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.ads.GoogleMobileAdsConsentManager
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.rewards.mission.ViewModelFactory
import nc.ErrorState
import nc.SuccessState
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import qe.FragmentSettingsBinding
import rc.DeviceInfo
import v8.AppPreferences

class SettingsFragment : BaseFragment<FragmentSettingsBinding>(), ScreenAutoTracker {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Built on first access, so LoginWithUuidHandler, the click listeners and the subscriptions
     * below all get the one instance that ViewModelProvider keeps for this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(3))[SettingViewModel::class.java]
    }


    /**
     * Lazy because requireActivity throws before the fragment is attached; because the instance is
     * cached, onDestroyView removes the same observer that onViewCreated added.
     */
    private val inAppUpdateLifecycle by lazy { InAppUpdateLifecycle(this, requireActivity()) }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            // The backslash stops Kotlin string templating, so the key is the literal text
            // "$title".
            put("\$title", "settings")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the application context, which outlives the host activity.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.e(requireContext().applicationContext)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver at the end of onViewCreated, so each new view registers the
        // observer once more.
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mImageCachePath = requireContext().cacheDir
            ?.let { File(it, "image_manager_disk_cache") }
            ?.takeIf { it.isDirectory || it.mkdirs() }
            ?.absolutePath
        // The cache folder is used if it already exists or mkdirs creates it; if creation fails,
        // null is passed instead.
        viewModel.requestImageCache(
            requireContext().cacheDir
                ?.let { File(it, "image_manager_disk_cache") }
                ?.takeIf { it.isDirectory || it.mkdirs() }
        )

        // The logout row and its divider show only for a user id above zero; a zero or negative id
        // hides both.
        binding.settingsLogout.visibility =
            if (DeviceInfo.getUserId() > ZERO_VALUE) View.VISIBLE else View.GONE
        binding.settingsLogoutDivider.visibility =
            if (DeviceInfo.getUserId() > ZERO_VALUE) View.VISIBLE else View.GONE
        // Shown only when the consent status is REQUIRED; depends on onCreate having set the
        // manager.
        binding.privacyOptionsRequired.visibility =
            if (googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) View.VISIBLE else View.GONE


        val mLanguageEntryValues = LocaleUtils.simplifiedChineseRegions
        val currentLocale = DeviceInfo.getCurrentLocale()
        // Locale.getScript returns an empty string when no script is set, so for a bare language
        // code neither "hans" nor "hant" matches.
        val script = currentLocale.script.lowercase(Locale.ROOT)

        // Both the legacy "in" and the current "id" codes map to Indonesian. For example, zh_TW
        // has no script, so its label depends only on whether "TW" is in the simplified set. A
        // language not listed here shows "English".
        when (currentLocale.language) {
            "in", "id" -> binding.settingsLanguageValue.text = "Indonesia"
            "en" -> binding.settingsLanguageValue.text = "English"
            "zh" -> {
                // Simplified for the Hans script, or for regions in the simplified set when no Hant script is given
                binding.settingsLanguageValue.text = if (script == "hans"
                    || (script != "hant" && mLanguageEntryValues.contains(
                        currentLocale.country.uppercase(Locale.ROOT)
                    ))
                ) "简体中文" else "繁體中文"
            }
            "pt" -> binding.settingsLanguageValue.text = "Português"
            "es" -> binding.settingsLanguageValue.text = "Español"
            "tl", "fil" -> binding.settingsLanguageValue.text = "Filipino"
            "vi" -> binding.settingsLanguageValue.text = "Tiếng Việt"
            "ru" -> binding.settingsLanguageValue.text = "Русский"
            "fr" -> binding.settingsLanguageValue.text = "Français"
            "th" -> binding.settingsLanguageValue.text = "ภาษาไทย"
            else -> binding.settingsLanguageValue.text = "English"
        }

        // Every row uses the same listener class; only the integer passed with the fragment tells
        // them apart.
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 1))
        binding.settingsLanguage.setOnClickListener(SettingsClickListener(this, 2))
        binding.settingsAbout.setOnClickListener(SettingsClickListener(this, 3))
        binding.privacyOptionsRequired.setOnClickListener(SettingsClickListener(this, 4))

        // throttleFirst passes the first click and drops any others within 400 ms, so taps at 0 ms
        // and 300 ms send one request and a tap at 450 ms sends a second.
        SwipeRefreshObservable(binding.settingsCheckUpdate)
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext {
                viewModel.requestUpdate()
            }
            .subscribe()


        SwipeRefreshObservable(binding.settingsClearImageCache)
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext {
                // The user must confirm before the cache is cleared; a null negative listener just
                // lets the dialog dismiss.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.clear_all_image_cache))
                    .setPositiveButton(getString(R.string.clear), com.facebook.login.d_2(this, 4))
                    .setNegativeButton(getString(R.string.no).uppercase(Locale.US), null)
                    .create()
                    .show()
            }
            .subscribe()

        binding.settingsLogout.setOnClickListener(SettingsClickListener(this, 5))
        binding.settingsAccount.setOnClickListener(SettingsClickListener(this, 6))


        // hide() gives an Observable that subscribers cannot push into, and observeOn moves
        // delivery to the main thread, where the consumer may touch views.
        disposables.add(
            viewModel.loginSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(SettingsEventConsumer(this, 0))
        )

        disposables.add(
            viewModel.logoutSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(SettingsEventConsumer(this, 1))
        )

        val versionDisposable = viewModel.versionResult.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { result ->
                when (result.state) {
                    SuccessState -> {
                        // A null payload skips the whole branch, with no dialog and no toast.
                        val version = result.data as AppVersion?
                        if (version != null) {
                            // If the package lookup fails, the installed code is taken as 0, so
                            // any server versionCode above 0 counts as newer.
                            val versionCode = try {
                                requireContext().packageManager
                                    .getPackageInfo(
                                        requireContext().packageName,
                                        PackageManager.GET_META_DATA
                                    )
                                    .versionCode
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                ZERO_VALUE
                            }
                            // Example: server 120 against installed 118 shows a dialog; 118
                            // against 118 shows one only when alwaysShow is 1, and otherwise shows
                            // the up-to-date toast.
                            if (version.versionCode > versionCode || version.alwaysShow == 1) {
                                // An updateType of 0 gives a dismissable dialog (first argument
                                // true); any other value gives the forced dialog below.
                                if (version.updateType == ZERO_VALUE) {
                                    AppUpdateDialog.c(
                                        true,
                                        getString(R.string.discover_new_version),
                                        getString(R.string.version_dia_desc),
                                        getString(R.string.version_dia_negative),
                                        getString(R.string.version_dia_positive)
                                    ).apply {
                                        onPositiveClick = {
                                            inAppUpdateLifecycle.startUpdate(version.updateType)
                                        }
                                    }.show(childFragmentManager, null)
                                    // The check time, in epoch milliseconds, is stored only for
                                    // the optional dialog.
                                    AppPreferences.mPreferences2.edit()
                                        .putLong("version_check_time", System.currentTimeMillis())
                                        .apply()
                                } else {
                                    // In the forced dialog, declining exits the app, and
                                    // isCancelable false blocks dismissal by back press or by
                                    // touching outside.
                                    AppUpdateDialog.c(
                                        false,
                                        getString(R.string.discover_new_version),
                                        getString(R.string.version_dia_desc_forced),
                                        getString(R.string.version_dia_negative_forced),
                                        getString(R.string.version_dia_positive)
                                    ).apply {
                                        onNegativeClick = {
                                            MainActivity.exitApp(requireContext())
                                        }
                                        onPositiveClick = {
                                            inAppUpdateLifecycle.startUpdate(version.updateType)
                                        }
                                    }.apply { isCancelable = false }
                                        .show(childFragmentManager, null)
                                }
                            } else {
                                val t1 = getString(R.string.setting_up_to_date)
                                ToastUtils.show(requireContext(), t1)
                            }
                        }
                    }
                    is ErrorState -> {
                        // On error the check button is re-enabled and its progress hidden, and the
                        // user sees the same up-to-date toast as when no newer version exists.
                        binding.settingsCheckUpdateProgress.visibility = View.GONE
                        binding.settingsCheckUpdate.isEnabled = true
                        val t1 = getString(R.string.setting_up_to_date)
                        ToastUtils.show(requireContext(), t1)
                    }
                }
            }
            .subscribe()

        val imageCacheDisposable = viewModel.imageCacheSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                // The subject emits text that is shown as it is.
                binding.settingsImageCacheSize.text = it
            }
            .subscribe()

        disposables.addAll(versionDisposable, imageCacheDisposable)

        // Added after the subscriptions; if nothing used inAppUpdateLifecycle earlier, this access
        // creates it.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return FragmentSettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))
    }

    /**
     * Returns the same "settings" value as the tracked title property.
     */
    override fun getScreenUrl(): String {return "settings"}

    companion object {
        /**
         * Serves as the user id threshold, the fallback version code and the updateType for an
         * optional update.
         */
        private const val ZERO_VALUE = 0
    }
}
