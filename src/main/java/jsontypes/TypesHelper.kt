/*
 * Gives types.TypesHelper the name jsontypes.TypesHelper; both names are the same type.
 */
package jsontypes

typealias TypesHelper = types.TypesHelper
