/*
 * Makes jsonutil.JsonExceptions available under this package's name.
 */
package app.jsonutil

typealias JsonExceptions = jsonutil.JsonExceptions
