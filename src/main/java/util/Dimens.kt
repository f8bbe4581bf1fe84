package util

/** The dp and sp conversions, util.DimenUtils, under the name that these callers use. */
typealias Dimens = DimenUtils
