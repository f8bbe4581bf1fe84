// Stand-in for the private listener holder of ExoPlayer 2's ListenerSet (the served jar keeps it
// private): only the members androidx.activity.n_2 (its last kind) uses when it hands an event to
// the listeners.
package eventset

class ListenerEntry<T>(@JvmField val listener: T) {
    @JvmField
    var released = false

    @JvmField
    val flags = HashSet<Int>()

    @JvmField
    var notified = false
}
