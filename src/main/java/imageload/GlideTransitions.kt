/*
 * Gives image.ImageTransitions, the cross-fade holder, the name GlideTransitions here.
 */
package imageload

typealias GlideTransitions = image.ImageTransitions
