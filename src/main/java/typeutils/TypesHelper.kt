/*
 * Makes types.TypesHelper usable from package typeutils under the same name.
 */
package typeutils

typealias TypesHelper = types.TypesHelper
