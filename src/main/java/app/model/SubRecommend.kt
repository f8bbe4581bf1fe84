/*
 * Pairs a title with an ArrayList of recommendations of unchecked element type.
 */
package app.model

data class SubRecommend (val title:String, val recommends: ArrayList<*>)
