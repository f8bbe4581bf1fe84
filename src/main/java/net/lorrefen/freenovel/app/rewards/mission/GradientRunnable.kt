/*
 * Posted to the reward dialog's title view so it runs after layout. Once the title has a nonzero
 * height, it paints the title text with a two-colour vertical gradient spanning that height and
 * redraws it.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

class GradientRunnable(val dialog: RewardReceiveDialog) : Runnable {
    override fun run() {
        val bottomHeight = dialog.binding!!.titleTv.height
        if (bottomHeight > 0) {
            val linearGradient = LinearGradient(0f, 0f, 0f, bottomHeight.toFloat(), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFCD45"), Shader.TileMode.CLAMP)
            dialog.binding!!.titleTv.paint.shader = linearGradient
            dialog.binding!!.titleTv.invalidate()
        }
    }
}
