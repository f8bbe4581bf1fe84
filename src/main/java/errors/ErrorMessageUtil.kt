/*
 * Lets callers in the errors package use util.ErrorMessageUtil under this name.
 */
package errors

typealias ErrorMessageUtil = util.ErrorMessageUtil
