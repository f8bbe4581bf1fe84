/*
 * Adds a one-call short toast to any Context.
 */
package app.ext

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly. */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
