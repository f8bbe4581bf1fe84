/*
 * Click handler for SimpleActionDialog's buttons: type 0 dismisses and calls cancelListener, any
 * other type dismisses and calls confirmListener, and each click is then reported to
 * SensorsDataAutoTrackHelper.
 */
package actiondialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(
    val dialog: SimpleActionDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (type) {
            0 -> {
                dialog.dismiss()
                // The !! throws NullPointerException when no listener was set, after the dialog
                // has already been dismissed.
                dialog.cancelListener!!.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                dialog.dismiss()
                dialog.confirmListener!!.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }


}
