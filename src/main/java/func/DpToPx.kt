package func

import util.DimenUtils

/** This many dp in pixels, with the system display metrics. */
fun Float.dpToPx(): Float = DimenUtils.dpToPx(this)
