package messenger

/** A registry slot: the value is made on first use through [lazyValue]. */
class MessengerRef(@JvmField val lazyValue: Lazy<*>)

/** Holds the [entry] that BaseConfigActivity reads the clock skew from. */
class Registry(@JvmField val entry: Any)
