package app.work

/** The app's work scheduler, work.AppConstants, under the name that these callers use. */
typealias AppConstants = work.AppConstants
