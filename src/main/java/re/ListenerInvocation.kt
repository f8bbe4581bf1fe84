package re

/** An event handed to each registered listener in turn. */
interface ListenerInvocation {
    operator fun invoke(p1: Any?)
}
