package zm

import java.lang.reflect.Method

/** Throwable.getSuppressed looked up by reflection ([b]), null where the platform lacks it. */
object a_2 {
    @JvmField
    val b: Method? = try {
        Throwable::class.java.getMethod("getSuppressed")
    } catch (e: Exception) {
        null
    }
}
