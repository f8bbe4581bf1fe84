/*
 * Handles events for one host fragment, with `index` choosing the handler and fixing what `p1`
 * must hold: Unit for the version check and the cache prompt, a Pair for UUID login, a Resource
 * for a version result and a String for the cache size label. The version check posts Loading to
 * the view model and then assembles an RxJava Single from the repository's version fetch with an
 * error fallback. Index 3 renders a version Resource as an update dialog, a toast, or a reset of
 * the progress state. Subscriptions are stored in the view model's disposables collection rather
 * than in this callback.
 */
package app.account

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.binding.SettingsBinding
import app.dialog.DialogClickListener
import app.dialog2.UpdateVersionDialog
import app.model.AppVersion
import navigation.BookNavigator
import app.resource.ApiError
import app.resource.LoadSuccess
import app.resource.Loading
import app.resource.Resource
import fallback.ErrorFallback
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.firebase.crashlytics.internal.common.v_2
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.Locale
import net.lorrefen.freenovel.R

class SettingsCallback(
    val fragment: DrawableProvider,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                p1 as Unit
                val viewModel = fragment.sessionViewModel()
                // Emitted before the request is built, so observers of versionState see progress
                // before any result.
                viewModel.versionState.onNext(Resource<Any>(Loading))
                val versionRequest =
                    io.reactivex.internal.operators.single.f_2(
                        viewModel.repository.fetchAppVersion(),
                        v_2(com.moloco.sdk.internal.publisher.d_2(27), 29),
                        2
                    )
                val fallbackRequest =
                    io.reactivex.internal.operators.single.k(versionRequest, ErrorFallback(19), null)
                val disposable =
                    io.reactivex.internal.operators.single.e_2(
                        fallbackRequest,
                        v_2(ViewModelCallback(viewModel, 0), 23),
                        1
                    ).f()
                // Kept in the view model's disposables collection, so the request's lifetime is
                // managed there.
                viewModel.disposables.add(disposable)
            }
            1 -> {
                p1 as Unit
                // Only the positive button acts, through DialogClickListener index 1; the negative
                // button has no listener and only closes the dialog.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.tips))
                    .setMessage(fragment.getString(R.string.clear_all_image_cache))
                    .setPositiveButton(fragment.getString(R.string.clear), DialogClickListener(fragment, 1))
                    .setNegativeButton(fragment.getString(R.string.no).uppercase(Locale.US), null).create()
                    .show()
            }
            2 -> {
                // The first element must be a Number, which is widened to Long, and the second a
                // String; any other shape fails the cast before a request is made.
                val pair = p1 as Pair<*, *>
                val viewModel = fragment.sessionViewModel()
                // Results arrive on the Android main thread, so the success and error callbacks,
                // ViewModelCallback 1 and 2, run there.
                val request =
                    viewModel.config
                        .loginByUuid((pair.first as Number).toLong(), pair.second as String)
                        .observeOn(AndroidSchedulers.mainThread())
                val observer =
                    ConsumerSingleObserver<Any?>(
                        v_2(ViewModelCallback(viewModel, 1), 24),
                        v_2(ViewModelCallback(viewModel, 2), 25)
                    )
                request.subscribe(observer)
                // ConsumerSingleObserver is itself a Disposable, so it is registered directly
                // after subscribing.
                viewModel.disposables.add(observer)
            }
            3 -> {
                val resp = p1 as Resource<*>

                // Only LoadSuccess and ApiError are handled; any other state, such as Loading,
                // leaves the UI unchanged.
                when (resp.state) {
                    LoadSuccess -> {
                        // A success with null data does nothing.
                        val appVersion = resp.data as AppVersion?
                        if (appVersion != null) {
                            val version = appVersion.versionCode
                            val context = fragment.requireContext()
                            val packageManager = context.packageManager
                            val localVersionCode =
                                try {
                                    // If the package lookup fails, the local version code becomes
                                    // 0, so any server code above 0 counts as newer.
                                    packageManager.getPackageInfo(context.packageName, 128).versionCode
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    0
                                }

                            // Server 120 against local 118 prompts; server 118 against local 118
                            // prompts only when updateVersion is 1.
                            if (version > localVersionCode || appVersion.updateVersion == 1) {

                                // forcedUpdate 0 shows the optional dialog; any other value shows
                                // the forced one.
                                if (appVersion.forcedUpdate == 0) {
                                    val dialog =
                                        BookNavigator.createUpdateDialog(
                                            fragment.getString(R.string.discover_new_version),
                                            fragment.getString(R.string.version_dia_desc),
                                            fragment.getString(R.string.version_dia_negative),
                                            fragment.getString(R.string.version_dia_positive)
                                        )
                                    // The optional dialog uses UpdateDialogListener index 1 and
                                    // the forced one index 0, each with the same AppVersion.
                                    dialog.onSelectionChangedListener(UpdateDialogListener(fragment, appVersion, 1))
                                    dialog.show(fragment.childFragmentManager, null)
                                    // Remember when the user was last told about a new version
                                    val editor = com.facebook.appevents.k.settingsPreferences.edit()
                                    // Only the optional path records a check time; the forced path
                                    // writes none.
                                    editor.putLong("version_check_time", System.currentTimeMillis())
                                    editor.apply()
                                } else {
                                    val dialog = UpdateVersionDialog()
                                    val bundle =
                                        androidx.core.view.o_2.bundleWith(
                                            "dia_title",
                                            fragment.getString(R.string.discover_new_version),
                                            "dia_desc",
                                            fragment.getString(R.string.version_dia_desc_forced)
                                        )
                                    bundle.putString("dia_negative", fragment.getString(R.string.version_dia_negative_forced))
                                    bundle.putString("dia_positive", fragment.getString(R.string.version_dia_positive))
                                    bundle.putBoolean("dia_dismiss", false)
                                    dialog.arguments = bundle
                                    // Registers a callback that exits the app through LazyProvider
                                    // index 0.
                                    dialog.onCountChangedListener { LazyProvider(fragment, 0).invoke() }
                                    dialog.onSelectionChangedListener(UpdateDialogListener(fragment, appVersion, 0))
                                    // With isCancelable false, the back button and outside touches
                                    // cannot dismiss the forced dialog.
                                    dialog.isCancelable = false
                                    dialog.show(fragment.childFragmentManager, null)
                                }
                            } else {

                                // Shown when no update applies, so the user gets explicit
                                // confirmation.
                                com.bumptech.glide.c_2.showToast(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.setting_up_to_date)
                                )
                            }
                        }
                    }
                    is ApiError -> {
                        // Hides the check-update progress and re-enables the button so the check
                        // can run again, then shows the same toast as the no-update path.
                        val binding = fragment.binding as SettingsBinding
                        binding.checkUpdateProgress.setVisibility(View.GONE)
                        binding.settingsCheckUpdate.setEnabled(true)
                        com.bumptech.glide.c_2.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.setting_up_to_date)
                        )
                    }
                }
            }
            else -> {
                // p1 must be a String and is shown on the label as it is.
                p1 as String
                (fragment.binding as SettingsBinding).imageCacheSize.setText(p1)
            }
        }
    }
}
