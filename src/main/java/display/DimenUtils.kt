/*
 * Makes util.DimenUtils reachable under this package's name.
 */
package display

typealias DimenUtils = util.DimenUtils
