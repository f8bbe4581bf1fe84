/*
 * Makes types.TypesHelper usable from package typeutil under the same name.
 */
package typeutil

typealias TypesHelper = types.TypesHelper
