package styles

import net.lorrefen.freenovel.R

/** The app's declare-styleable arrays and indexes (R.styleable) that AnimatedProgressView reads. */
object StyleableAttrs {
    @JvmField val AnimatedProgressView: IntArray = R.styleable.AnimatedProgressView
    @JvmField val AnimatedProgressView_parentColor: Int = R.styleable.AnimatedProgressView_parentColor
    @JvmField val AnimatedProgressView_childColor: Int = R.styleable.AnimatedProgressView_childColor
}
