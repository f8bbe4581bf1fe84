package zm

import java.lang.reflect.Method

/** Throwable.getSuppressed looked up by reflection ([getSuppressed]), null where the platform lacks it. */
object a_2 {
    @JvmField
    val getSuppressed: Method? = try {
        Throwable::class.java.getMethod("getSuppressed")
    } catch (e: Exception) {
        null
    }
}
