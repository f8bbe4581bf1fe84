/*
 * Gives jsonutil.JsonExceptions the name jsonutils.JsonExceptions; both are the same object.
 */
package jsonutils

typealias JsonExceptions = jsonutil.JsonExceptions
