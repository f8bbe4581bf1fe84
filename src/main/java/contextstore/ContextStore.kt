package contextstore

import android.content.Context

/** Keeps the application context for later lookups. */
class ContextStore(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
