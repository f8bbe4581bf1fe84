/*
 * Gives jsonutil.JsonExceptions this package's name, so both names are the same object.
 */
package jsonsupport

typealias JsonExceptions = jsonutil.JsonExceptions
