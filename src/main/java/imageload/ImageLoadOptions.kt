/*
 * Gives image.ImageTransitions, the cross-fade holder, this package's ImageLoadOptions name.
 */
package imageload

typealias ImageLoadOptions = image.ImageTransitions
