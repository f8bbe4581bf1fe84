package com.inmobi.media

import org.xmlpull.v1.XmlPullParser

/** Stand-in for an InMobi SDK internal XML reader (short name; the SDK is not served): only what net.lorrefen.freenovel.app.comment.dialog.ActionDispatcher calls; it reads nothing. */
class em_2 {
    companion object {
        @JvmStatic
        fun a(parser: XmlPullParser, flag: Boolean, reader: em_2): Any? = null
    }
}
