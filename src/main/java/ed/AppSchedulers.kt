/*
 * Makes schedulers.AppSchedulers reachable under this package's name.
 */
package ed

typealias AppSchedulers = schedulers.AppSchedulers
