package util

/** The text shown for a failed request, util.ErrorMessageUtil, under the name that these callers use. */
typealias ApiErrorUtil = ErrorMessageUtil
