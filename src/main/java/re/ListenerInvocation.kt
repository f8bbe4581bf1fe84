package re

/** An event sent to each listener of an ExoPlayer ListenerSet, under the name the code uses. */
typealias ListenerInvocation = com.google.android.exoplayer2.util.ListenerSet.Event<Any?>
