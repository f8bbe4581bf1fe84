/*
 * Bottom sheet that shows a book description in day or night styling. It reads three arguments
 * lazily: the title text, an isNightMode flag and a background color string. setupViews uses them
 * to fill the description, pick the close icon and text colors, and tint the background. onStart
 * makes the window draw edge to edge, with a height of 60% of the screen and anchored to the
 * bottom. Both the read button and the close icon ask the reader invoker to dismiss this dialog,
 * so neither closes it when reader is null.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.InsetsControllerImpl35
import androidx.core.view.InsetsControllerImpl
import androidx.core.view.InsetsControllerImpl20
import androidx.core.view.InsetsControllerImpl26
import androidx.core.view.InsetsControllerImpl30
import app.binding.ReadDialogBinding
import holder.DecorViewHolder
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentInvoker
import ui.ParagraphCommentItem

class ReaderBookDescDialog : BaseDialogFragment<ReadDialogBinding>() {

    var reader: ReaderFragmentInvoker? = null
    /**
     * A missing arguments bundle or title key gives an empty string.
     */
    private val titleLazy = lazy { arguments?.getString("title") ?: "" }
    private val isNightModeLazy = lazy { arguments?.getBoolean("isNightMode") ?: false }
    /**
     * Must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
     */
    private val backgroundColorLazy = lazy { arguments?.getString("backgroundColor") ?: "" }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.also { window ->
                InsetsControllerImpl.setDecorFitsSystemWindows(window, false)
                val decorViewHolder = DecorViewHolder(window.decorView)
                // Pick the insets controller implementation for the running API level
                val insetsController: InsetsControllerImpl = when {
                    Build.VERSION.SDK_INT >= 35 -> InsetsControllerImpl35(window, decorViewHolder)
                    Build.VERSION.SDK_INT >= 30 -> InsetsControllerImpl30(window, decorViewHolder)
                    Build.VERSION.SDK_INT >= 26 -> InsetsControllerImpl26(window, decorViewHolder)
                    else -> InsetsControllerImpl20(window, decorViewHolder)
                }
                insetsController.hide(2)
                insetsController.showTransientBarsBySwipe()
            }
            // Example: on a 2400-pixel-tall screen the sheet is 2400 * 0.6 = 1440 pixels tall.
            val height = (resources.displayMetrics.heightPixels * 0.6F).toInt()
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            window?.setGravity(Gravity.BOTTOM)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ParagraphCommentItem.applyBarColor(requireActivity(), Color.parseColor("#FFFFFF"))
    }

    override fun setupViews() {
        binding.tvDialogDes.setText(titleLazy.value)
        // The night flag selects the close icon and both text colors, each with a lighter variant
        // for night mode.
        binding.ivClose.setImageResource(if (isNightModeLazy.value) R.drawable.ic_arrow_down_night else R.drawable.ic_arrow_down)
        binding.tvTitle.setTextColor(Color.parseColor(if (isNightModeLazy.value) "#CCFFFFFF" else "#333333"))
        binding.tvDialogDes.setTextColor(Color.parseColor(if (isNightModeLazy.value) "#99FFFFFF" else "#FF1B1B1B"))
        binding.bgDialog.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(backgroundColorLazy.value)))

        binding.btnDialogRead.setOnClickListener {
            // Dismissal goes through the reader invoker rather than dismiss, so the reader
            // controls how its dialog is closed.
            reader?.dismissReaderDialog(this)
        }
        binding.ivClose.setOnClickListener {
            reader?.dismissReaderDialog(this)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReadDialogBinding {
        return ReadDialogBinding.bind(inflater.inflate(R.layout.dialog_reader_book_desc_layout, container, false))
    }
}
