/*
 * Handles two kinds of result for the main activity. Kind 0 takes a BookAndExtension, stores it as
 * the continue-reading state and refreshes that card. Any other kind takes a version-check
 * Resource. On a successful load with a non-null AppVersion, it compares the remote and installed
 * version codes and stamps the check time in settings preferences. It shows an update dialog when
 * the remote is newer or updateVersion is 1, and forcedUpdate picks a blocking or a skippable
 * dialog.
 */
package net.lorrefen.freenovel.app.main

import android.content.pm.PackageManager

import androidx.core.view.o_2

import app.dialog2.UpdateVersionDialog

import app.model.AppVersion
import app.model.BookAndExtension

import navigation.BookNavigator

import net.lorrefen.freenovel.R

import resource.LoadSuccess
import resource.Resource

class VersionCheckAction(
    val activity: MainActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The cast throws if kind 0 receives anything other than a BookAndExtension.
            0 -> when (val readState = p1 as BookAndExtension) {
                else -> {
                    activity.continueReadState = readState
                    activity.updateContinueReadCard()
                }
            }
            else -> when (val resource = p1 as Resource<*>) {
                else -> {
                    // Loading and error states are ignored, and so is a success with no data.
                    if (resource.state == LoadSuccess) {
                        val remoteVersionPackage = resource.data as AppVersion?
                        if (remoteVersionPackage != null) {
                            // A local function, so both dialog variants capture
                            // remoteVersionPackage without it being passed along.
                            fun showUpdateVersionDialog(forced: Boolean) {
                                val title = activity.getString(R.string.discover_new_version)
                                if (forced) {
                                    val desc = activity.getString(R.string.version_dia_desc_forced)
                                    val negative = activity.getString(R.string.version_dia_negative_forced)
                                    val positive = activity.getString(R.string.version_dia_positive)
                                    // Forced variant: it cannot be cancelled, carries dia_dismiss
                                    // false, finishes the activity through MainInvoker kind 0 on
                                    // onCountChanged, and gives MainFetchAction kind 1.
                                    val versionDialog = UpdateVersionDialog()
                                    val arguments = o_2.bundleWith("dia_title", title, "dia_desc", desc)
                                    arguments.putString("dia_negative", negative)
                                    arguments.putString("dia_positive", positive)
                                    arguments.putBoolean("dia_dismiss", false)
                                    versionDialog.arguments = arguments
                                    versionDialog.onCountChanged = MainInvoker(activity, 0)
                                    versionDialog.onSelectionChanged = MainFetchAction(activity, remoteVersionPackage, 1)
                                    versionDialog.isCancelable = false
                                    versionDialog.show(activity.supportFragmentManager, null)
                                } else {
                                    val desc = activity.getString(R.string.version_dia_desc)
                                    val negative = activity.getString(R.string.version_dia_negative)
                                    val positive = activity.getString(R.string.version_dia_positive)
                                    // Skippable variant: built by BookNavigator, it wires only
                                    // onSelectionChanged, with MainFetchAction kind 0.
                                    val versionDialog = BookNavigator.createUpdateDialog(title, desc, negative, positive)
                                    versionDialog.onSelectionChanged = MainFetchAction(activity, remoteVersionPackage, 0)
                                    versionDialog.show(activity.supportFragmentManager, null)
                                }
                            }

                            val remoteVersionCode = remoteVersionPackage.versionCode
                            val localVersionCode = activity.run {
                                val pm = packageManager
                                val result = try {
                                    // versionCode is the integer code from this package's own
                                    // info; GET_META_DATA only adds meta-data and does not change
                                    // it.
                                    val pack = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                                    pack.versionCode
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    // A missing package yields 0, so any positive remote code then
                                    // counts as newer.
                                    0
                                }
                                result
                            }

                            // isUpdate 通过版本号判断当前是否需要升级
                            val isUpdate = remoteVersionCode > localVersionCode

                            com.facebook.appevents.k.settingsPreferences.edit().apply {
                                // 记录当前最新版本检查时间
                                putLong("version_check_time", System.currentTimeMillis())
                                apply()
                            }

                            // Example: remote 120 over local 118 shows the dialog, while equal
                            // codes show it only when updateVersion is 1. A forcedUpdate of 2
                            // still picks the forced variant, since any nonzero value counts.
                            if (isUpdate || remoteVersionPackage.updateVersion == 1) {
                                showUpdateVersionDialog(remoteVersionPackage.forcedUpdate != 0)
                            }
                        }
                    }
                }
            }
        }
    }
}
