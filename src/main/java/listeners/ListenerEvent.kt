package listeners

import com.google.android.exoplayer2.util.ListenerSet

/** ExoPlayer's listener event (ListenerSet.Event) under the name the merged code uses. */
typealias ListenerEvent = ListenerSet.Event<Any?>
