package time

import java.util.function.Supplier

/** How far the device clock is off the server's, in seconds (local minus server). */
class TimeSkewProvider(skewSeconds: () -> Long) {
    @JvmField
    val currentTimeSkew = TimeSkew(skewSeconds)

    class TimeSkew(skewSeconds: () -> Long) {
        @JvmField
        val currentTimeSkewInSeconds: Supplier<Long> = Supplier { skewSeconds() }
    }
}
