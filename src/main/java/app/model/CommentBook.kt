/*
 * Immutable book summary; cover is nullable, so callers must handle a missing image.
 */
package app.model

import com.elritix.domain.model.Image

data class CommentBook constructor(
    val bookId: Int,
    val bookName: String,
    val bookStatus: Int,//0-连载中，1-完本
    val className: String,
    val bookWords: Int,
    val cover: Image?
)
