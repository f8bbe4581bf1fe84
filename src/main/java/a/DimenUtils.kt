/*
 * Makes util.DimenUtils reachable in package a under the same name.
 */
package a

typealias DimenUtils = util.DimenUtils
