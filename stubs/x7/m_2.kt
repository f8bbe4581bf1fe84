package x7

/** Stand-in (an SDK internal under a short name no jar has): something that can be stopped. */
interface m_2 {
    fun stop()
}
