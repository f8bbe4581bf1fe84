package d3

/** An event handed to each registered listener (as ExoPlayer's ListenerSet.Event is), under the name the merged code uses. */
interface ListenerEvent {
    operator fun invoke(p1: Any?)
}
