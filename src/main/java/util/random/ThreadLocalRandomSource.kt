/*
 * Random source that forwards every call to ThreadLocalRandom.current(), so each thread uses its
 * own generator.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.a_2(0) {

    /**
     * Fetched on each access, not cached, so the instance always belongs to the calling thread.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * from is inclusive and until exclusive; ThreadLocalRandom throws IllegalArgumentException
     * when from >= until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
