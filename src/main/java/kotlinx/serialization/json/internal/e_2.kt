package kotlinx.serialization.json.internal

/**
 * kotlinx-serialization-json's short name (as the merged code uses it) for the pool of byte buffers
 * that stream readers reuse: [arrays] the free buffers, [bytesTotal] the pooled size; [shared] is the shared pool.
 */
class e_2 {
    @JvmField
    val arrays: ArrayDeque<ByteArray> = ArrayDeque()

    @JvmField
    var bytesTotal: Int = 0

    companion object {
        @JvmField
        val shared = e_2()
    }
}
