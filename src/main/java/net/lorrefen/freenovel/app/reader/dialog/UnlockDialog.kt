/*
 * Shows a full-width dialog, pinned to the bottom of the screen, that offers to unlock a paid
 * chapter. The companion `show` packs the chapter's title, coin price and id into the arguments
 * and adds the dialog to the reader's child fragment manager under the tag "UnlockDialog". The
 * lazy properties read the title and price back from those arguments. `onCreateView` must store
 * `binding` before `onViewCreated` dereferences it with `!!` to fill the texts and attach
 * listeners, and `onStart` positions the window.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.model.ChapterDetail
import databinding.FragmentReaderChapterUnlockLayoutBinding
import net.lorrefen.freenovel.R

class UnlockDialog : DialogFragment() {

    private var binding: FragmentReaderChapterUnlockLayoutBinding? = null

    private val chapterTitle by lazy { arguments?.getString("chapter_title") }
    /**
     * Falls back to ZERO_VALUE when the key is absent, and is null only when no arguments were
     * set.
     */
    private val unlockPrice by lazy { arguments?.getInt("unlock_price", ZERO_VALUE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentReaderChapterUnlockLayoutBinding.bind(inflater.inflate(R.layout.fragment_reader_chapter_unlock_layout, container, false))
        binding = b
        return b.root
    }

    override fun onStart() {
        super.onStart()
        // Reassigning `attributes` after editing the copy is what applies the bottom gravity and
        // full width to the window; editing the fields alone is not enough.
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams?.gravity = Gravity.BOTTOM
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            titleText.text = chapterTitle
            // The price is formatted into the string resource, so a chapter whose hint costs 30
            // coins shows that resource filled with 30.
            priceText.text = binding!!.root.context.getString(R.string.reader_chapter_end_with_coin, unlockPrice)
            linkText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // All three views share one listener type and differ only by the code 0, 1 or 2, which
            // tells the listener which view was tapped.
            unlockButton.setOnClickListener(UnlockClickListener(this@UnlockDialog, 0))
            priceText.setOnClickListener(UnlockClickListener(this@UnlockDialog, 1))
            linkText.setOnClickListener(UnlockClickListener(this@UnlockDialog, 2))
        }
    }

    companion object {
        const val ZERO_VALUE = 0

        /** Offers the paid [chapter] that [reader] loaded without its text, for its price in coins (its hint), unless it offers one already. */
        fun show(reader: Fragment, chapter: ChapterDetail) {
            // Only a dialog that is currently showing under this tag blocks a new one; a tagged
            // dialog that has been dismissed does not.
            if ((reader.childFragmentManager.findFragmentByTag("UnlockDialog") as DialogFragment?)?.dialog?.isShowing == true) return
            UnlockDialog().apply {
                // A chapter without a hint or coin value is offered at 0.
                arguments = bundleOf("chapter_title" to chapter.name, "unlock_price" to (chapter.hint?.coin ?: ZERO_VALUE), "chapter_id" to chapter.id)
            }.show(reader.childFragmentManager, "UnlockDialog")
        }
    }
}
