package kotlinx.serialization.json.internal

/**
 * kotlinx-serialization-json's short name (as the merged code uses it) for the pool of byte buffers
 * that stream readers reuse: [a] the free buffers, [b] the pooled size; [c] is the shared pool.
 */
class e_2 {
    @JvmField
    val a: ArrayDeque<ByteArray> = ArrayDeque()

    @JvmField
    var b: Int = 0

    companion object {
        @JvmField
        val c = e_2()
    }
}
