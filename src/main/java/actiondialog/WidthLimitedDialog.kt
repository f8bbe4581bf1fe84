package actiondialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import net.lorrefen.freenovel.R
import android.app.Dialog
import listeners.DialogHeightCapListener

class WidthLimitedDialog : Dialog {

    val activity: FragmentActivity
    @JvmField
    val rootView: View
    val contentView: View
    val cancelableOnTouchOutside = true

    constructor(ctx: FragmentActivity, rootView: View) : super(ctx, R.style.DefaultDialog) {
        activity = ctx
        this.rootView = rootView
        contentView = rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        // The listener caps the dialog height on each layout pass.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(DialogHeightCapListener(this))
        val screenWidth = context.resources.displayMetrics.widthPixels
        window?.let { window ->
            val attributes = window.attributes
            // The dialog takes 70% of the screen width
            if (screenWidth > 0) {
                // Example: a 1080 px wide screen gives a dialog 756 px wide; when the width is not
                // positive, the window keeps its own width.
                attributes.width = (screenWidth * 0.7).toInt()
            }
            window.attributes = attributes
        }
        // Runs at creation, so it replaces the false set in BaseActionDialog.initDialog.
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    override fun show() {
        // Skips showing once the activity is finishing; any exception from super.show is only
        // printed.
        if (!activity.isFinishing) {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun dismiss() {
        // Exceptions from super.dismiss are dropped without logging.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    @JvmField
    var mode: Int = 0

}
