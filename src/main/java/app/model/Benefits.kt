package app.model

/**
 * The mission page's tasks: daily, once-only, repeatable and chapter-reading tasks, and a banner.
 */
data class Benefits(
    val welfareList: List<BenefitItem>,
    val onceList: List<BenefitItem>,
    val reuseList: List<BenefitItem>,
    val chapterMissionList: List<BenefitItem>,
    val banner: LinkBanner?,
)
