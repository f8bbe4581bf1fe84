/*
 * Gives image.ImageTransitions, the cross-fade holder, this package's ImageTransitions name.
 */
package imageloading

typealias ImageTransitions = image.ImageTransitions
