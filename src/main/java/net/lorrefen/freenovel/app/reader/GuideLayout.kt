/*
 * Frame view for the reading guide bar: it inflates the bar as a child and binds it on
 * construction, and setGuideTips then writes into its tips view.
 */
package net.lorrefen.freenovel.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ReadingGuideBarBinding
import util.dp
import net.lorrefen.freenovel.R

class GuideLayout : FrameLayout {

    val binding: ReadingGuideBarBinding

    /**
     * This attribute constructor is the only one, so the view can only be created from an XML
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.reading_guide_bar, this, false)
        addView(root)
        binding = ReadingGuideBarBinding.bind(root)

        // the converted value is not used
        40f.dp
    }

    fun setGuideTips(tips: String) {
        binding.tipsText.text = tips
    }
}
