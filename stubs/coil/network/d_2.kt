package coil.network

/** Stand-in (Coil's network observer under a short name no jar has): whether the device is online, and shutting down. */
interface d_2 {
    fun r(): Boolean

    fun shutdown()
}
