/*
 * Gives image.ImageTransitions, the cross-fade holder, the name ImageOptions here.
 */
package imageoptions

typealias ImageOptions = image.ImageTransitions
