/*
 * Shows a full-width guide dialog with a sample comment item and an image that slides up and down
 * without end. The animator starts in onViewCreated and is kept in translateAnimator. It is
 * cancelled in onDismiss so that it stops along with the dialog.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.CommentGuideBinding
import searchmodels.DialogItemClickListener
import net.lorrefen.freenovel.R

class ReplyTipsDialogFragment : DialogFragment() {

    lateinit var mBinding: CommentGuideBinding
    var translateAnimator: ObjectAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_CommentFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root's layout size attributes aren't applied;
        // onStart sets the window size instead.
        mBinding = CommentGuideBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_guide, null))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.commentItemTime.text = "2 ${getString(R.string.relative_time_minutes)}"
        mBinding.commentGuideItem.setOnClickListener(DialogItemClickListener(this, 24))
        // The image moves from 30 px below its place up to it in 800 ms, then back again,
        // repeating until cancelled.
        val pvh = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 30F, 0F)
        val animator = ObjectAnimator.ofPropertyValuesHolder(mBinding.ivCommentGuide, pvh).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        animator.start()
        translateAnimator = animator
    }

    override fun onStart() {
        super.onStart()
        // The window size is set in onStart, once the dialog is shown: full width, with height
        // fitted to content.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        translateAnimator?.takeIf { it.isRunning }?.cancel()
    }
}
