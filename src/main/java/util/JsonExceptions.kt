/*
 * Gives jsonutil.JsonExceptions the name that util callers use.
 */
package util

typealias JsonExceptions = jsonutil.JsonExceptions
