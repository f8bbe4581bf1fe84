package group.mix.ad.view.native_

/** Where a native ad is shown: at a chapter's end, in the audio player, or between a chapter's pages. */
enum class NativeAdRenderScene { CHAPTER_END, PLAYER, CHAPTER_INNER }
