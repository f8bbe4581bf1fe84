package com.facebook.applinks

import android.graphics.Paint
import android.text.TextPaint

/**
 * The reader's paints: [contentPaint] the body text, [headerPaint] the header and footer line,
 * [titlePaint] the chapter title. a is what the caller hands in (the reader passes the default mask).
 */
class a_2(@JvmField val a: Any?) {
    @JvmField val contentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
}
