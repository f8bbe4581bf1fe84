/*
 * Another name for types.TypesHelper, for callers in this package.
 */
package typeutil

typealias ParameterizedTypes = types.TypesHelper
