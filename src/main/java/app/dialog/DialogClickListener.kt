/*
 * Handles dialog button clicks, with kind choosing the action run on target. Kind 0 forwards to
 * w_2.a. Kind 1 clears image caches for a settings screen. Any other kind may close a library
 * screen's activity. Target is cast to the type that kind implies, so a mismatched pair throws
 * ClassCastException when the click arrives.
 */
package app.dialog

import android.content.DialogInterface
import app.account.SettingsFragment
import app.binding.SettingsBinding
import scheduling.IoScheduler
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.vungle.ads.internal.presenter.w_2
import io.reactivex.Completable
import java.io.File
import net.lorrefen.freenovel.app.library.LibraryFragment
import schedulers.AppSchedulers

class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (kind) {
            0 -> w_2.a(target as w_2, dialog, which)
            1 -> {
                val fragment = target as SettingsFragment
                // Drop Glide's memory caches, run the cleanup task off the main thread and reset the shown size.
                Glide.get(fragment.requireContext()).clearMemory()
                // This is Glide's default disk cache folder inside the app cache dir. If it is
                // missing, listFiles returns null and the safe call makes deletion a no-op.
                val diskCache = File(fragment.requireContext().cacheDir, "image_manager_disk_cache")
                // Deletion runs on IoScheduler. The label below is set to 0KB at once, before the
                // files are gone.
                Completable.fromAction { diskCache.listFiles()?.forEach { it.deleteRecursively() } }
                    .subscribeOn(IoScheduler)
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe()
                (fragment.binding!! as SettingsBinding).imageCacheSize.text = "0KB"
                // The click is reported to analytics only after the cache work has been started.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            else -> {
                val fragment = target as LibraryFragment
                // Only button index 1 closes the screen. The isAdded and activity checks keep
                // requireActivity from throwing on a detached fragment.
                if (which == 1 && fragment.isAdded && fragment.activity != null) {
                    fragment.requireActivity().finish()
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }
    }
}
