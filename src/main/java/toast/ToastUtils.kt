package toast

import android.content.Context
import android.widget.Toast

/** Shows a short toast; without a context (a fragment already detached) nothing is shown. */
object ToastUtils {
    @JvmStatic fun show(context: Context?, message: CharSequence?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun showToast(context: Context?, message: CharSequence?) = show(context, message)
}

fun Context.showToast(message: CharSequence?) = ToastUtils.show(this, message)
