/*
 * Lets package scheduling refer to schedulers.AppSchedulers by the short name.
 */
package scheduling

typealias AppSchedulers = schedulers.AppSchedulers
