/*
 * Gives util.ErrorMessageUtil the name that utils callers use.
 */
package utils

typealias ErrorMessageUtil = util.ErrorMessageUtil
