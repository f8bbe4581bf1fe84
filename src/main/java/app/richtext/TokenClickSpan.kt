/*
 * Clickable span that, when tapped, passes the token's value to the parser's listener if one is
 * set, then reports the view click to analytics.
 */
package app.richtext

import android.view.View
import app.decoration2.ClickableSpanBase
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TokenClickSpan(private val parent: RichTextParser, private val token: Token, normalColor: Int, pressedColor: Int) : ClickableSpanBase(normalColor, pressedColor) {
    override fun onClick(widget: View) {
        parent.listener?.onUrlClick(token.value)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
