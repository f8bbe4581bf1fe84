/*
 * Gives the cross-fade holder image.ImageTransitions the name CoverTransitions.
 */
package image

typealias CoverTransitions = image.ImageTransitions
