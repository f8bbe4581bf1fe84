package com.facebook.applinks

import android.graphics.Paint
import android.text.TextPaint

/**
 * The reader's paints: b the body text, c the header and footer line, d the chapter title. a is
 * what the caller hands in (the reader passes the default mask).
 */
class a_2(@JvmField val a: Any?) {
    @JvmField val b = TextPaint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val c = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val d = TextPaint(Paint.ANTI_ALIAS_FLAG)
}
