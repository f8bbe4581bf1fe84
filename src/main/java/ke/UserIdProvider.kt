package ke

/** The signed-in user's id (config.AppConfig.userId; 0 when no one is), as TapjoyWorker reports it to Tapjoy. */
object UserIdProvider {
    @JvmStatic
    fun getUserId(): Int = config.AppConfig.userId()
}
