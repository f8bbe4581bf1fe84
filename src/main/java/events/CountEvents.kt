package events

import io.reactivex.subjects.c_2

/** Carries a running count (e.g. of the items checked in a list) to whoever observes it; the latest count is replayed. */
class CountEvents {
    val subject = c_2<Int>()
}
