package e5

/** ExoPlayer's MPEG program-stream extractor, under the short name TaskCallback's factory uses. */
typealias StreamExtractor = com.google.android.exoplayer2.extractor.ts.PsExtractor
