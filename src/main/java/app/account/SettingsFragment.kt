/*
 * Builds the settings screen: it shows or hides rows by sign-in state and ad-consent status,
 * labels the current app language, and wires each row's click to a handler, a dialog or a
 * navigation action. View-model streams are observed on the main thread and turned into toasts, a
 * closing of the activity, or values passed to SettingsCallback. The view model and the update
 * observer are created lazily through LazyProvider and kept by the fragment across views. The
 * observer is added to the fragment lifecycle at the end of onViewCreated and removed in
 * onDestroyView, so each view adds it once.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.binding.SettingsBinding
import app.config.AppConfig
import app.locale.LocaleUtils
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.LoginActivity
import org.json.JSONObject

/**
 * Reports itself to the analytics tracker through getScreenUrl and getTrackProperties.
 */
class SettingsFragment : BaseFragment<SettingsBinding>(), ScreenAutoTracker {

    /**
     * Created on first use; the cast throws if provider code 1 returns anything but a
     * SessionViewModel.
     */
    private val viewModel by lazy { LazyProvider(this, 1).invoke() as SessionViewModel }
    val updateSnackbar = lazy(LazyProvider(this, 3))
    /**
     * Reading updateSnackbar's value here also creates it on first access; the cast fails the same
     * way if it is not an UpdateSnackbar.
     */
    private val lifecycleObserver by lazy { updateSnackbar.value as UpdateSnackbar }

    override fun getScreenUrl(): String = "settings"

    /**
     * The dollar sign is escaped so the key stays the literal text $title instead of a string
     * template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "settings")

    override fun onDestroyView() {
        super.onDestroyView()

        // Without this the observer stays on the fragment lifecycle, which outlives the view.
        lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Image disk cache directory inside the app cache, created when missing
        val tempDir = fun(): File? {
            // cacheDir comes from Java, so the elvis also covers a null result.
            val dir = requireContext().cacheDir ?: return null
            val imageCacheDir = File(dir, "image_manager_disk_cache")
            // If the path exists as a plain file, isDirectory is false and mkdirs fails, so the
            // function returns null rather than a file.
            if (!imageCacheDir.isDirectory && !imageCacheDir.mkdirs()) return null
            return imageCacheDir
        }
        println(tempDir()?.absolutePath)

        // tempDir runs again here, so the directory is checked and created a second time; a null
        // result is still passed on.
        getSettingsViewModel().loadImageCacheSize(tempDir())

        binding.debugTool.root.visibility = View.GONE

        // A user id above zero counts as signed in; zero or a negative id hides the account row
        // and its divider. The sign-out row below copies this visibility, so this must be set
        // first.
        binding.accountSettings.visibility = if (AppConfig.userId() > 0) View.VISIBLE else View.GONE
        binding.topDivider.visibility = if (AppConfig.userId() > 0) View.VISIBLE else View.GONE
        // The sign-out row shows to a signed-in user only; ClickHandler 2 asks first, then signs out.
        view.findViewById<View>(R.id.settings_logout).visibility = binding.accountSettings.visibility
        view.findViewById<View>(R.id.settings_logout).setOnClickListener(ClickHandler(this, 2))

        // Only REQUIRED shows the row; NOT_REQUIRED and UNKNOWN, the status before consent
        // information has been updated, both hide it.
        binding.privacyOptions.visibility =
            if (UserMessagingPlatform.getConsentInformation(requireActivity())
                    .privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Maps the language code to a label; codes with two spellings, such as tl and fil or in
        // and id, share a label, and any unlisted code shows English.
        binding.languageText.setText(
            when (AppConfig.currentLocale.language) {
                "tl", "fil" -> "Filipino"
                "zh" -> when {
                    "Hans".equals(AppConfig.currentLocale.script, true) -> "\u7B80\u4F53\u4E2D\u6587"
                    "Hant".equals(AppConfig.currentLocale.script, true) -> "\u7E41\u9AD4\u4E2D\u6587"
                    // With no Hans or Hant script, the region decides: zh with country tw is
                    // uppercased to TW and looked up in LocaleUtils.supportedRegions, and any
                    // region not found, including an empty one, takes the else label.
                    LocaleUtils.supportedRegions.contains(
                        AppConfig.currentLocale.country.uppercase()
                    ) -> "\u7B80\u4F53\u4E2D\u6587"
                    else -> "\u7E41\u9AD4\u4E2D\u6587"
                }
                "vi" -> "Ti\u1EBFng Vi\u1EC7t"
                "in", "id" -> "Indonesia"
                "pt" -> "Portugu\u00EAs"
                "es" -> "Espa\u00F1ol"
                "ru" -> "\u0420\u0443\u0441\u0441\u043A\u0438\u0439"
                "fr" -> "Fran\u00E7ais"
                "th" -> "\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22"
                "en" -> "English"
                else -> "English"
            }
        )

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 8))

        binding.loginButton.setOnClickListener {
            LoginActivity.startActivity(requireActivity())
        }

        binding.settingsAbout.setOnClickListener(ClickHandler(this, 3))

        binding.privacyOptions.setOnClickListener {
            // The empty callback drops whatever error the form reports.
            UserMessagingPlatform.showPrivacyOptionsForm(requireActivity()) { }
        }

        // throttleFirst lets the first tap through and drops the rest for 400 ms; taps at 0, 150
        // and 450 ms trigger callback 0 twice, at 0 and 450.
        binding.settingsCheckUpdate.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext { SettingsCallback(this, 0).invoke(Unit) }
            .subscribe()

        // Same 400 ms throttle, passing taps to callback 1.
        binding.clearImageCache.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext { SettingsCallback(this, 1).invoke(Unit) }
            .subscribe()

        binding.accountSettings.setOnClickListener(ClickHandler(this, 5))

        binding.accountSettingsLanguage.setOnClickListener(ClickHandler(this, 6))

        binding.debugTool.admobAdDebug.setOnClickListener {
            // navigate throws for an action the current destination lacks, so the check skips such
            // a tap instead, for example a second tap after navigation already happened.
            if (canNav(R.id.action_global_debug)) {
                findNavController().navigate(R.id.action_global_debug)
            }
        }

        binding.debugTool.removeGdpr.setOnClickListener { handlePermPopupClick() }

        // hide() exposes each subject only as an Observable, and observeOn moves every toast and
        // the finish call to the main thread whichever thread emits.
        disposables.add(
            getSettingsViewModel().failureSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show() }
        )
        // Any success value closes the hosting activity, not just this fragment.
        disposables.add(
            getSettingsViewModel().successSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireActivity().finish() }
        )

        disposables.addAll(
            getSettingsViewModel().resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show() }
                .subscribe(),
            getSettingsViewModel().errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show() }
                .subscribe()
        )

        // Version and cache-size values go unchanged to callbacks 3 and 4.
        disposables.addAll(
            getSettingsViewModel().versionState.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { SettingsCallback(this, 3).invoke(it) },
            getSettingsViewModel().imageCacheSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { SettingsCallback(this, 4).invoke(it) }
        )

        // Registered last, after all streams are subscribed.
        lifecycle.addObserver(lifecycleObserver)
    }

    /** Whether the current destination has the navigation action [actionId]. */
    private fun canNav(actionId: Int): Boolean = findNavController().currentDestination?.getAction(actionId) != null

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsBinding = SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))

    /**
     * Both getters return the same lazily created instance.
     */
    fun getSettingsViewModel(): SessionViewModel = viewModel

    fun sessionViewModel(): SessionViewModel = viewModel

    /**
     * Only OK calls clearAllData; Cancel and dismissing the dialog leave data untouched.
     */
    private fun handlePermPopupClick() {
        AlertDialog.Builder(requireContext())
            .setTitle("Warning!")
            .setMessage("This will sign you out of all your accounts and clear your data. Are you sure?")
            .setPositiveButton("OK") { _, _ -> viewModel.clearAllData() }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
