/*
 * Gives image.ImageTransitions, the cross-fade holder, the name ImageOptions here.
 */
package imagetransition

typealias ImageOptions = image.ImageTransitions
