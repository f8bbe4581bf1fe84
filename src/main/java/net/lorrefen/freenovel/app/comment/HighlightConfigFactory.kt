/*
 * Builds highlight settings for highlightView anchored to anchorView, with the shapes none then
 * roundRect and a padding of 3dp, -2dp and 9. All three type branches set identical values, so
 * type does not change the result.
 */
package net.lorrefen.freenovel.app.comment

import android.view.View
import app.highlight.HighlightParams
import app.highlight.ShapeType
import functions.Function0
import app.spacing.Padding
import util.DimenUtils

class HighlightConfigFactory(
    val highlightView: View,
    val anchorView: View,
    val type: Int
) :
    Function0<Any> {
    /**
     * Each call returns a new HighlightParams, so changing one result does not affect another.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> HighlightParams().apply {
                targetView = highlightView
                // The qualified this is needed because inside apply a bare anchorView resolves to
                // the HighlightParams property, which would assign that property to itself.
                this.anchorView = this@HighlightConfigFactory.anchorView
                // Clearing first leaves the list holding exactly none then roundRect, whatever
                // shapes HighlightParams starts with.
                shapeTypes.apply { clear(); addAll(listOf(ShapeType.none, ShapeType.roundRect)) }
                // The dp values are converted and truncated by toInt; the third argument 9 is
                // passed unchanged.
                padding = Padding(
                    DimenUtils.dp(3).toInt(),
                    DimenUtils.dp(-2).toInt(),
                    9
                )
            }
            1 -> HighlightParams().apply {
                targetView = highlightView
                this.anchorView = this@HighlightConfigFactory.anchorView
                shapeTypes.apply { clear(); addAll(listOf(ShapeType.none, ShapeType.roundRect)) }
                padding = Padding(
                    DimenUtils.dp(3).toInt(),
                    DimenUtils.dp(-2).toInt(),
                    9
                )
            }
            else -> HighlightParams().apply {
                targetView = highlightView
                this.anchorView = this@HighlightConfigFactory.anchorView
                shapeTypes.apply { clear(); addAll(listOf(ShapeType.none, ShapeType.roundRect)) }
                padding = Padding(
                    DimenUtils.dp(3).toInt(),
                    DimenUtils.dp(-2).toInt(),
                    9
                )
            }
        }
    }
}
