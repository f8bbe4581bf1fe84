/*
 * Lets code in package json name jsonutil.JsonExceptions without importing it.
 */
package json

typealias JsonExceptions = jsonutil.JsonExceptions
