package hb

/** ExoPlayer's media load data, under the name the code uses. */
typealias MediaInfo = com.google.android.exoplayer2.source.MediaLoadData
