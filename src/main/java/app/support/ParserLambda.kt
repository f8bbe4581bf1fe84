/*
 * When invoked, passes the stored parser, state and flag to em_2.a for kind 0, or to em_2.b for
 * any other kind.
 */
package app.support

import com.inmobi.media.em_2
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class ParserLambda(
    val parser: XmlPullParser,
    val state: em_2,
    val flag: Ref.BooleanRef,
    val kind: Int
) : en.a_2 {
    override fun invoke(): Any? = when (kind) {
        0 -> em_2.a(parser, state, flag)
        else -> em_2.b(parser, state, flag)
    }
}
