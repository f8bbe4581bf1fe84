package buffers

/** A buffer made with its capacity. */
class SizedBuffer(@JvmField val capacity: Int)
