/*
 * Another name for types.TypesHelper, for callers in this package.
 */
package typesupport

typealias TypeFactory = types.TypesHelper
