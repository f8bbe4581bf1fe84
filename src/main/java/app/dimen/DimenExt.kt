package app.dimen

import util.DimenUtils

/** dp to whole pixels (util.DimenUtils.dpToPx). */
val Int.dpToPx: Int get() = DimenUtils.dpToPx(this)

/** dp to pixels as a float (util.DimenUtils.dpToPx). */
val Float.dpToPxFloat: Float get() = DimenUtils.dpToPx(this)
