/*
 * When the update observer reports a finished download, shows a snackbar on the settings layout
 * whose install action is ClickHandler index 7, with the action text recolored.
 */
package app.account

import androidx.fragment.app.FragmentActivity
import app.binding.SettingsBinding
import app.update.AppUpdateObserver
import widget.AppSnackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import net.lorrefen.freenovel.R

class UpdateSnackbar(val fragment: DrawableProvider, activity: FragmentActivity) :
    AppUpdateObserver(activity) {
    override fun onUpdateDownloaded() {
        val snackbar =
            AppSnackbar.make(
                (fragment.binding as SettingsBinding).settingsLayout,
                fragment.getString(R.string.in_app_update_desc)
            )

        snackbar.setAction(fragment.getString(R.string.in_app_update_install), ClickHandler(fragment, 7))
        // The action view is reached through the snackbar view's first child, which must be a
        // SnackbarContentLayout for the cast to succeed.
        val color = fragment.resources.getColor(R.color.bg_sign_user_color)
        (snackbar.view.getChildAt(0) as SnackbarContentLayout)
            .getActionView()
            .setTextColor(color)
        snackbar.show()
    }
}
