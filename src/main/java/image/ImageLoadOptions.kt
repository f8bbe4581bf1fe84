/*
 * Gives image.ImageTransitions, the cross-fade holder, the name ImageLoadOptions.
 */
package image

typealias ImageLoadOptions = image.ImageTransitions
