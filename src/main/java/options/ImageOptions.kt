/*
 * Glide's DrawableTransitionOptions, named ImageOptions for callers in package options.
 */
package options

typealias ImageOptions = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
