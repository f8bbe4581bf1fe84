/*
 * Gives CoverOptions, the placeholder request options, this package's ImageOptions name.
 */
package imageload

typealias ImageOptions = imageload.CoverOptions
