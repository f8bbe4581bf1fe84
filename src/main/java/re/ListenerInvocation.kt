package re

/** A call made on each registered listener. */
interface ListenerInvocation {
    operator fun invoke(p1: Any?)
}
