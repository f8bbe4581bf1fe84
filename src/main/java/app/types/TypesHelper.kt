/*
 * Lets code in app.types name types.TypesHelper without importing that package.
 */
package app.types

typealias TypesHelper = types.TypesHelper
