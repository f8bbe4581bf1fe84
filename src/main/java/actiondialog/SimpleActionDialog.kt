/*
 * Full-width dialog pinned to the top of the screen that shows an action's title, description,
 * button text and image. The binding is created at construction, so bindData can fill it before
 * the first show. onCreate runs on first show, sets up the window and connects the cancel and
 * check views to DialogClickListener, which dismisses and then calls the matching listener.
 */
package actiondialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.UserActionBinding
import com.bumptech.glide.Glide
import app.home.epoxy.ActionClickListener
import image.ImageTransitions
import app.model.UserActionPopDetail
import net.lorrefen.freenovel.R
import app.util.SdkUtils

class SimpleActionDialog(ctx: Context) : Dialog(ctx), ActionDialogView {

    /**
     * Inflated without a parent here rather than in onCreate, so the views exist before
     * setContentView runs.
     */
    var binding: UserActionBinding = UserActionBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var confirmListener: ActionClickListener? = null
    @JvmField
    var cancelListener: ActionClickListener? = null

    override fun setConfirmListener(listener: ActionClickListener) {
        confirmListener = listener
    }

    override fun bindData(detail: UserActionPopDetail) {
        (binding as UserActionBinding).run {
            check.text = detail.actionName
            title.text = detail.title
            desc.text = detail.desc
            // The same light color fills the cover while the image loads and stays there if
            // loading fails.
            Glide.with(context).load(detail.image)
                .placeholder(R.color.color_F2F2F2)
                .error(R.color.color_F2F2F2)
                .transition(ImageTransitions.defaultTransition())
                .into(cover)
        }
    }

    override fun setCancelListener(listener: ActionClickListener) {
        cancelListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            setContentView(root)

            this@SimpleActionDialog.setCanceledOnTouchOutside(true)

            window?.let {
                with(it) {
                    // An empty ColorDrawable is transparent, replacing the theme's window
                    // background.
                    setBackgroundDrawable(ColorDrawable())
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setGravity(Gravity.TOP)
                    // Each flag is passed as its own mask, so other window flags are left
                    // untouched.
                    setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    )
                    setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    )
                }
            }
            // Keeps the content below the translucent status bar
            frame.setPadding(
                frame.paddingLeft,
                SdkUtils.getStatusBarHeight(),
                frame.paddingRight,
                frame.paddingBottom
            )

            // Type 0 goes to cancelListener and 1 to confirmListener; the matching listener must
            // be set before the tap.
            cancel.setOnClickListener(DialogClickListener(this@SimpleActionDialog, 0))
            check.setOnClickListener(DialogClickListener(this@SimpleActionDialog, 1))
        }

    }


}
