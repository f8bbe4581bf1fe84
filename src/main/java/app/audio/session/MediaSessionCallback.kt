package app.audio.session

import android.content.Context
import android.os.Handler
import android.os.RemoteException
import android.support.v4.media.d_2
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.f_2
import android.support.v4.media.session.g_2
import android.support.v4.media.session.h_2
import compat.MediaControllerProxy

class MediaSessionCallback(
    val player: PlaybackSession, val context: Context,
) : d_2(0) {

    /**
     * Called once the browser connects: builds the controller, hooks up events and marks the
     * session connected.
     */
    override fun k() {
        val browserImpl = player.browser.a
        // The session token is wrapped only once; later connects reuse it.
        if (browserImpl.i == null) {
            val sessionToken = browserImpl.b.sessionToken
            browserImpl.i = if (sessionToken != null) MediaSessionCompat.Token(sessionToken, null) else null
        }
        val controller = MediaControllerProxy(context, browserImpl.i)
        val eventHandler = SessionEventHandler(player)
        // Register the event handler with the session controller
        if ((controller.callbacks as MutableSet<Any?>).add(eventHandler)) {
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one.
            val handler = Handler()
            val looper = handler.looper
            eventHandler.handler = f_2(eventHandler, looper).also { it.b = true }
            val impl = controller.impl as h_2
            impl.a.registerCallback(eventHandler.controllerCallback, handler)
            synchronized(impl.b) {
                // If the extra binder is not ready yet, the handler is queued in impl.c to be
                // attached later.
                if (impl.e.a() != null) {
                    val binderCallback = g_2(eventHandler)
                    impl.d.put(eventHandler, binderCallback)
                    eventHandler.binderCallback = binderCallback
                    try {
                        impl.e.a().F(binderCallback)
                        // Event 13 is posted only after the binder callback is registered.
                        eventHandler.sendMessage(13, null, null)
                    } catch (e: RemoteException) {
                    }
                } else {
                    eventHandler.binderCallback = null
                    impl.c.add(eventHandler)
                }
            }
        }
        player.mediaController = controller
        player.mediaController.prepare()
        player.connected.i(true)
    }

    /**
     * Either callback clears the connected flag.
     */
    override fun l() {
        player.connected.i(false)
    }

    override fun m() {
        player.connected.i(false)
    }

}
