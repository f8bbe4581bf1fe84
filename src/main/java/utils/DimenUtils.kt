/*
 * Gives util.DimenUtils the name that utils callers use.
 */
package utils

typealias DimenUtils = util.DimenUtils
