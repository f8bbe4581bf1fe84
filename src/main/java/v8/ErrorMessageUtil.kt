/*
 * Gives util.ErrorMessageUtil the name that v8 callers use.
 */
package v8

typealias ErrorMessageUtil = util.ErrorMessageUtil
