package textlayout

import android.text.Layout

/** A paragraph's platform [layout] and the padding above its first line. */
class SelectionLayout(@JvmField val layout: Layout, @JvmField val topPadding: Int)
