/*
 * Another name for types.TypesHelper, for callers in this package.
 */
package typesupport

typealias TypeHelpers = types.TypesHelper
