/*
 * Models a search result book plus per-row UI state, with a short constructor for rows that carry
 * only an id and a name.
 */
package app.model

import com.elritix.domain.model.Image

data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val traceId: String,
    val sourceTotalPv: Int,
    val bookTag: String,
    val totalPv: String,
    val bookScore: Float,
    val tags: String,
    val isTts: Boolean,
) {
    /**
     * State declared in the body is left out of equals, hashCode and toString, and copy resets it
     * to false.
     */
    var isSelected: Boolean = false
    var isExpanded: Boolean = false
    /** A suggestion row standing for a class (genre) or a tag that matches the keyword, not a book. */
    @JvmField var isClass: Boolean = false
    /**
     * Like isClass, this is a plain Java field that defaults to false and is ignored by equals.
     */
    @JvmField var isTag: Boolean = false
    /**
     * This is computed once when the object is built: 999 gives false and 1000 gives true.
     */
    val isHotPv: Boolean = sourceTotalPv >= 1000

    /**
     * Fills every other field with empty or zero values, a null cover and totalPv "0", so isHotPv
     * is false.
     */
    constructor(id: Int, name: String) : this(
        id,
        0,
        name,
        "",
        "",
        "",
        0,
        0,
        "",
        "",
        null,
        "",
        0,
        "",
        "0",
        0f,
        "",
        false,
    )
}
