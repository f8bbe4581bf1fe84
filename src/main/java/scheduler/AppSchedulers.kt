/*
 * Gives schedulers.AppSchedulers the package-scheduler name; same object, nothing added.
 */
package scheduler

typealias AppSchedulers = schedulers.AppSchedulers
