package pipeline

/** A queue that is started, flushed, waited on until idle and shut down. */
interface QueueLifecycle {
    fun start()

    fun flush()

    fun awaitIdle()

    fun shutdown()
}
