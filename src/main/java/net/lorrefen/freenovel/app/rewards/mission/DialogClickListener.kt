/*
 * Serves two roles. As a dialog listener it requests the stored permissions again. As a view
 * listener it acts on actionType, either going back or showing loading and refreshing the
 * fragment's view model.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.content.DialogInterface
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(fragment: MissionFragment, actionType: Int) : View.OnClickListener, DialogInterface.OnClickListener {
    private val fragment: MissionFragment = fragment
    private val actionType: Int = actionType
    /**
     * This stays empty unless the three-argument constructor sets it.
     */
    private var permissions: Array<String> = emptyArray()

    /** The calendar-permission explanation's grant button: asks for [permissions] again. */
    constructor(fragment: MissionFragment, permissions: Array<String>, actionType: Int) : this(fragment, actionType) {
        this.permissions = permissions
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The answer comes back to the fragment's onRequestPermissionsResult under request 2020.
        fragment.requestPermissions(permissions, 2020)
    }

    override fun onClick(v: View) {
        // 0 goes back through the activity. Any other value shows the loading state first and then
        // refreshes.
        when (actionType) {
            0 -> {
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
            }
        }
        // The click is reported to tracking after either branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
