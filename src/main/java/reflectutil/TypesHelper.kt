/*
 * Makes types.TypesHelper usable as reflectutil.TypesHelper, exactly as it stands.
 */
package reflectutil

typealias TypesHelper = types.TypesHelper
