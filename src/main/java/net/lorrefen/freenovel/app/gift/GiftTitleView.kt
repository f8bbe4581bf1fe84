package net.lorrefen.freenovel.app.gift

import android.content.Context
import android.graphics.Typeface
import app.gift.GiftPackVoteDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GiftTitleView(context: Context, private val dialog: GiftPackVoteDialog) :
    SimplePagerTitleView(context) {
    // Called while the title is being left
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // Colour and weight flip at the halfway point. Scale falls from 1.0 to 0.9, e.g. 0.5 gives
        // 0.95.
        if (leavePercent >= 0.5f) {
            setTextColor(dialog.colorWhite)
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        } else {
            setTextColor(dialog.colorYellow)
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }

        scaleX = 1.0f + (leavePercent * (0.9f - 1.0f))
        scaleY = 1.0f + (leavePercent * (0.9f - 1.0f))
    }

    // Called while the title is being entered
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // Mirrors b: the entering title turns selected at 0.5 and grows from 0.9 to 1.0, so both
        // tabs switch together.
        if (enterPercent >= 0.5f) {
            setTextColor(dialog.colorYellow)
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        } else {
            setTextColor(dialog.colorWhite)
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }

        scaleX = 0.9f + (enterPercent * (1.0f - 0.9f))
        scaleY = 0.9f + (enterPercent * (1.0f - 0.9f))
    }
}
