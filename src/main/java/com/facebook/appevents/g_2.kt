package com.facebook.appevents

import android.view.View
import androidx.compose.ui.graphics.layer.n_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The app's merged helpers in this package (not the Facebook SDK's API). */
object g_2 {

    /** The single thread that app-event work is queued on, one task after another. */
    @JvmField
    val eventExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** The type `raw<argument>`, e.g. List<BannerModel>, for a Moshi adapter. */
    @JvmStatic
    fun parameterizedType(raw: Class<*>, argument: Type): Type = Types.newParameterizedType(raw, argument)

    /** [list] as the JSON of a list of [elementType]. */
    @JvmStatic
    fun <T> listToJson(moshi: Moshi, elementType: Class<T>, list: List<T>): String =
        moshi.adapter<List<T>>(parameterizedType(List::class.java, elementType)).toJson(list)

    /** Shows (focusing the view) or hides the soft keyboard for [view]. */
    @JvmStatic
    fun setKeyboardShown(view: View?, show: Boolean) = n_2.setKeyboardShown(view, show)
}
