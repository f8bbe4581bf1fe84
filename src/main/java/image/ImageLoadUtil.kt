/*
 * Gives image.ImageTransitions, the cross-fade holder, the name ImageLoadUtil.
 */
package image

typealias ImageLoadUtil = image.ImageTransitions
