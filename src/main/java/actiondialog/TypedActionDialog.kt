/*
 * Action dialog whose layout is chosen by type: 0 and 1 each bind a layout with title,
 * description, cover image, check and cancel views, and any other value binds a cover-only layout.
 * inflateLayout binds the chosen layout and creates baseDialog, and bindListeners wires the check,
 * cancel and cover taps. bindData, called after construction, fills text and image from a
 * UserActionPopDetail and, for the cover layout, sets its tap areas.
 */
package actiondialog

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.binding.DialogUserActionBinding
import app.binding.UserActionCoverBinding
import app.binding.UserActionDialogBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.home.epoxy.ActionClickListener
import image.ImageTransitions
import app.model.UserActionPopDetail
import net.lorrefen.freenovel.R

class TypedActionDialog(
    activity: FragmentActivity,
    val type: Int
) : BaseActionDialog(activity) {

    /**
     * Holds one of three binding classes depending on type; every use casts it to the class of the
     * same type branch, so the branches in inflateLayout, bindData and bindListeners must stay
     * aligned or a ClassCastException follows.
     */
    lateinit var mBinding: ViewBinding

    // Still false while BaseActionDialog's constructor runs, before type is assigned;
    // the layout is then built by the init block below
    private val typeAssigned = true

    /**
     * Kotlin runs initializers in declaration order, so this block sees type and typeAssigned
     * already set; placed above typeAssigned, the guard would still read false and nothing would
     * be inflated.
     */
    init {
        inflateLayout()
        bindListeners()
    }

    private fun resetState() {

    }

    override fun inflateLayout() {
        // During the base constructor, type still reads 0. For example, a dialog created with type
        // 2 would otherwise first inflate the type1 layout and bind listeners to it.
        if (!typeAssigned) return
        // Any value other than 0 or 1, such as 2 or -1, takes the cover layout.
        when (type) {
            0 -> {
                mBinding = UserActionDialogBinding.bind(
                    LayoutInflater.from(activity).inflate(
                        R.layout.dialog_user_action_type1,
                        null,
                        false
                    )
                )
                // Each branch must call initDialog with its root view, or show and the click
                // handlers find no baseDialog.
                initDialog((mBinding as UserActionDialogBinding).rootView)
            }
            1 -> {
                mBinding = DialogUserActionBinding.bind(
                    LayoutInflater.from(activity).inflate(
                        R.layout.dialog_user_action_type2,
                        null,
                        false
                    )
                )
                initDialog((mBinding as DialogUserActionBinding).rootView)
            }
            else -> {
                mBinding = UserActionCoverBinding.bind(
                    LayoutInflater.from(activity).inflate(
                        R.layout.dialog_user_action_type3,
                        null,
                        false
                    )
                )
                initDialog((mBinding as UserActionCoverBinding).rootView)
            }
        }
    }

    override fun setConfirmListener(listener: ActionClickListener) {
        confirmListener = listener
    }

    /**
     * Relies on mBinding having been set by the init block, and switches on the same type as
     * inflateLayout so that each cast matches.
     */
    override fun bindData(detail: UserActionPopDetail) {
        when (type) {
            0 -> {
                (mBinding as UserActionDialogBinding).run {
                    userActionTitle.text = detail.title
                    userActionDesc.text = detail.desc
                    dialogActionCheck.text = detail.actionName

                    // The placeholder drawable is loaded as a thumbnail request with disk caching
                    // off and shows until the main image arrives; the same drawable is used on
                    // error.
                    Glide.with((mBinding as UserActionDialogBinding).root.context).load(detail.image)
                        .thumbnail(
                            Glide.with(activity)
                                .load(ContextCompat.getDrawable(activity, R.drawable.banner_placeholder))
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        )
                        .centerCrop()
                        .error(R.drawable.banner_placeholder)
                        .transition(ImageTransitions.defaultTransition())
                        .into((mBinding as UserActionDialogBinding).userActionCover)
                }
            }
            1 -> {
                (mBinding as DialogUserActionBinding).run {
                    dialogActionCheck.text = detail.actionName
                    userActionTitle.text = detail.title
                    userActionDesc.text = detail.desc
                    Glide.with((mBinding as DialogUserActionBinding).root.context)
                        .load(detail.image)
                        .placeholder(R.drawable.banner_placeholder)
                        .error(R.drawable.banner_placeholder)
                        .transition(ImageTransitions.defaultTransition())
                        .into((mBinding as DialogUserActionBinding).userActionCover)
                }

            }
            else -> {
                (mBinding as UserActionCoverBinding).run {
                    // setAreas receives a callback and the detail's two rects. onConfirm reaches
                    // confirmListener through onConfirmClick without dismissing baseDialog, and
                    // onCancel does nothing.
                    userActionCover.setAreas(
                        object : callbacks.AreaClickListener {
                            override fun onCancel() {}
                            override fun onConfirm() = onConfirmClick(userActionCover)
                        },
                        detail.cancelRectF,
                        detail.confirmRectF
                    )

                    // Unlike the other two layouts, no error drawable is set here.
                    Glide.with((mBinding as UserActionCoverBinding).root.context).load(detail.image)
                        .placeholder(R.color.placeholder_color)
                        .transition(ImageTransitions.defaultTransition())
                        .into((mBinding as UserActionCoverBinding).userActionCover)
                }

            }
        }
    }

    override fun setCancelListener(listener: ActionClickListener) {
        cancelListener = listener
    }

    override fun bindListeners() {
        if (!typeAssigned) return

        // Only types 0 and 1 get click listeners here; the cover layout gets its callbacks through
        // setAreas in bindData.
        when (type) {
            0 -> {
                (mBinding as UserActionDialogBinding).dialogActionCancel.setOnClickListener {
                    // Each handler dismisses before calling its listener, and a listener that is
                    // still null is skipped.
                    baseDialog.dismiss()
                    cancelListener?.onClick(it)
                }
                (mBinding as UserActionDialogBinding).dialogActionCheck.setOnClickListener {
                    baseDialog.dismiss()
                    confirmListener?.onClick(it)
                }
                (mBinding as UserActionDialogBinding).userActionCover.setOnClickListener {
                    // Tapping the cover acts the same as the check view.
                    baseDialog.dismiss()
                    confirmListener?.onClick(it)
                }
            }
            1 -> {
                (mBinding as DialogUserActionBinding).dialogActionCancel.setOnClickListener {
                    baseDialog.dismiss()
                    cancelListener?.onClick(it)
                }
                (mBinding as DialogUserActionBinding).dialogActionCheck.setOnClickListener {
                    baseDialog.dismiss()
                    confirmListener?.onClick(it)
                }
                (mBinding as DialogUserActionBinding).userActionCover.setOnClickListener {
                    baseDialog.dismiss()
                    confirmListener?.onClick(it)
                }
            }
        }
    }

}
