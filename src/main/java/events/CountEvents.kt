package events

import io.reactivex.subjects.BehaviorSubject

/** Carries a running count (e.g. of the items checked in a list) to whoever observes it; the latest count is replayed. */
class CountEvents {
    val subject = BehaviorSubject.create<Int>()
}
