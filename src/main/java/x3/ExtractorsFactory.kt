package x3

/** ExoPlayer's extractors factory, under the short name the code uses. */
typealias ExtractorsFactory = com.google.android.exoplayer2.extractor.ExtractorsFactory
