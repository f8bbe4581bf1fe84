package androidx.core.view

import android.view.View

/** core's window-insets listener under the short name the merged code uses: [k] gets a view's insets and answers the ones it leaves. */
fun interface g0_2 {
    fun k(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
