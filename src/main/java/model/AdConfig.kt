package model

/**
 * The reader's page-ad limits: pages between two ads, ads at most in a chapter and pages a chapter
 * needs before it gets one. A value of zero or less means "use the reader's default".
 */
data class AdConfig(val pageInterval: Int = 0, val maxPerChapter: Int = 0, val minPages: Int = 0)
