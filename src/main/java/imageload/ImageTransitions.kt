/*
 * Gives image.ImageTransitions, the cross-fade holder, this package's ImageTransitions name.
 */
package imageload

typealias ImageTransitions = image.ImageTransitions
