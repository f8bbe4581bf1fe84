package androidx.work.impl

import android.content.Context

/** Holds the application [context] for the code that needs one to find its directories. */
class n_2(@JvmField val context: Context)
