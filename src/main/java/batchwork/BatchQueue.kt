package batchwork

/** Items waiting to be sent in batches ([tasks], guarded by itself) and who is told about them. */
class BatchQueue(@JvmField val listener: Any? = null) {
    @JvmField
    val tasks: MutableList<Any?> = ArrayList()
}
