/*
 * Makes types.TypesHelper reachable under this package's name.
 */
package e7

typealias TypesHelper = types.TypesHelper
