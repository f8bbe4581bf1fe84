/*
 * Gives image.ImageTransitions, the cross-fade holder, this package's ImageTransitions name.
 */
package images

typealias ImageTransitions = image.ImageTransitions
