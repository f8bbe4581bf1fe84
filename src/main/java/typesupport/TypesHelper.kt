/*
 * Makes types.TypesHelper usable from package typesupport under the same name.
 */
package typesupport

typealias TypesHelper = types.TypesHelper
