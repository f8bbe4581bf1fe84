package app.account

import app.model.AppVersion

/**
 * The new-version dialog's update button on the settings screen: starts the in-app update flow,
 * told whether [version] is a forced update. [kind] 0 is the forced dialog, 1 the optional one.
 */
class UpdateDialogListener(val fragment: DrawableProvider, val version: AppVersion, val kind: Int) : () -> Unit {
    override fun invoke() {
        (fragment.updateSnackbar.value as UpdateSnackbar).startUpdateFlow(version.forcedUpdate)
    }
}
