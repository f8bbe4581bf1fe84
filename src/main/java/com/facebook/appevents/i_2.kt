package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import cc.EmailCodeResult
import com.elritix.data.network.model.MessageModel

/**
 * The app's merged class in this package (not the Facebook SDK's API): an app-events logger for
 * [applicationId] (null: the app's own id) over facebook-core's InternalAppEventsLogger, and the
 * shared model mappers.
 */
class i_2(context: Context?, applicationId: String?) {
    private val logger = InternalAppEventsLogger(context!!, applicationId)

    /** Logs [eventName] with [parameters]. */
    fun logEvent(parameters: Bundle?, eventName: String) = logger.logEvent(eventName, parameters)

    /** Logs [eventName] with [parameters] as an implicitly logged (SDK) event. */
    fun logEventImplicitly(parameters: Bundle?, eventName: String) = logger.logEventImplicitly(eventName, parameters)

    companion object {
        private val guidLock = Any()

        /** The anonymous app-device GUID as read from or stored into the SDK's app-event preferences; null until then. */
        @JvmField
        var cachedGuid: String? = null

        @JvmStatic
        fun guid(): String? = cachedGuid

        /** The lock the GUID is read and made under. */
        @JvmStatic
        fun guidLock(): Any = guidLock

        /** The code and text of a server message. */
        @JvmStatic
        fun toEmailCodeResult(message: MessageModel): EmailCodeResult = EmailCodeResult(message.code, message.desc)
    }
}
