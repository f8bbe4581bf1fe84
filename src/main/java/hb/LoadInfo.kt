package hb

/** ExoPlayer's load event information, under the name the code uses. */
typealias LoadInfo = com.google.android.exoplayer2.source.LoadEventInfo
