package callback

/** A callback the merged listener classes register with their hosts; it declares no calls of its own. */
interface Callback
