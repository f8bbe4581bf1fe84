/*
 * When the update observer reports a finished download, shows a snackbar on the main activity
 * whose install action runs MainClickListener kind 0, which asks the observer to install.
 */
package net.lorrefen.freenovel.app.main

import android.view.View

import com.google.android.material.snackbar.SnackbarContentLayout

import net.lorrefen.freenovel.R

import app.update.AppUpdateObserver

import widget.AppSnackbar

class InAppUpdateSnackbar(val activity2: MainActivity) : AppUpdateObserver(activity2) {
    override fun onUpdateDownloaded() {
        activity2.run {
            // Falls back to the window's decor view when the home container is absent.
            val anchor = findViewById<View>(R.id.main_home_container) ?: window.decorView
            val snackbar = AppSnackbar.make(anchor, getString(R.string.in_app_update_desc))
            snackbar.setAction(
                getString(R.string.in_app_update_install),
                MainClickListener(this, 0)
            )
            // Relies on the snackbar's first child being a SnackbarContentLayout; the cast throws
            // otherwise.
            val color = resources.getColor(R.color.bg_sign_user_color)
            (snackbar.view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.show()
        }
    }
}
