/*
 * Exposes jsonutil.JsonExceptions in package ni under the same name.
 */
package ni

typealias JsonExceptions = jsonutil.JsonExceptions
