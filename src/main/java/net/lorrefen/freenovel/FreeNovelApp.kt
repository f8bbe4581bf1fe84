package net.lorrefen.freenovel

import android.app.Application
import android.graphics.PointF
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.model.UserActionDialogData
import config.AppConfig

/**
 * The application: makes the service locator (API client, request headers, preferences) at start
 * and holds the state the whole app shares.
 */
class FreeNovelApp : Application() {
    /** The action-dialog pops last fetched by ActionDialogWorker. */
    var adSession: UserActionDialogData? = null

    /** Where the floating audio view was last left, app-wide; 0,0 means never placed. */
    val touchPoint = PointF()
    val audioWindowPosition = PointF()

    /** The last deep link that reached the app; the main screen observes it. */
    val lifecycleState = MutableLiveData<Uri>()

    override fun onCreate() {
        super.onCreate()
        AppConfig.init(this)
    }

    companion object {
        const val defaultMode = 0
    }
}
