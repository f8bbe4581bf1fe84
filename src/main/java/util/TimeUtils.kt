package util

/** The date checks, util.DateUtils, under the name that these callers use. */
typealias TimeUtils = DateUtils
