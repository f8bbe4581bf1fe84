package an

import android.os.Build

/** The device's API level ([a]). */
object a_2 {
    @JvmField
    val a: Int? = Build.VERSION.SDK_INT
}
