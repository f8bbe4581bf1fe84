// Stand-in for the private listener holder of media3's ListenerSet (the served jar keeps it
// private): only the members androidx.activity.n_2 (kind 7) uses when it hands an event to the
// listeners.
package listenerset

class ListenerHolder<T>(@JvmField val listener: T) {
    @JvmField
    var released = false

    @JvmField
    val flags = HashSet<Int>()

    @JvmField
    var notified = false
}
