/*
 * Makes image.ImageTransitions usable from package transition under the same name.
 */
package transition

typealias ImageTransitions = image.ImageTransitions
