package kotlinx.serialization.json.internal

/** kotlinx-serialization-json's short name (as the merged code uses it) for the buffer pools' limit [maxBytesInPool] (2 MiB). */
object d_2 {
    @JvmField
    val maxBytesInPool: Int = 2 * 1024 * 1024
}
