/*
 * Groups a title with a star-projected item list whose elements read as Any?.
 */
package app.model

import java.util.ArrayList

data class NewGenreGroup(
        val item: ArrayList<*>,
        val title: String
)
