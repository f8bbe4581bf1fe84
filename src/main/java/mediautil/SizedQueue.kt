package mediautil

import java.util.ArrayDeque

/** A queue holding at most [capacity] elements; adding to a full one drops the oldest. */
class SizedQueue<E>(private val capacity: Int) : ArrayDeque<E>(capacity) {
    override fun add(element: E): Boolean {
        if (size >= capacity) {
            pollFirst()
        }
        return super.add(element)
    }
}
