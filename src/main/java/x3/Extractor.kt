package x3

/** ExoPlayer's extractor, under the short name the code uses. */
typealias Extractor = com.google.android.exoplayer2.extractor.Extractor
