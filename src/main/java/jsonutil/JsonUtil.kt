/*
 * Makes JsonUtil another name for JsonExceptions in this package.
 */
package jsonutil

typealias JsonUtil = JsonExceptions
