package callbacks

/** A callback with nothing to pass, e.g. the ad module's reward callback (support.Flow.rewardCallback). */
fun interface Callback {
    operator fun invoke()
}
