package mainthread

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread through [handler]. */
class MainThreadPoster {
    @JvmField
    val handler: Handler? = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        val instance: MainThreadPoster by lazy { MainThreadPoster() }
    }
}
