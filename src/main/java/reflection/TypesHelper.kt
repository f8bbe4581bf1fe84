/*
 * Exposes types.TypesHelper under package reflection, with nothing added.
 */
package reflection

typealias TypesHelper = types.TypesHelper
