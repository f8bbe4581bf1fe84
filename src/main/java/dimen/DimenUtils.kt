/*
 * Makes util.DimenUtils reachable under this package's name.
 */
package dimen

typealias DimenUtils = util.DimenUtils
