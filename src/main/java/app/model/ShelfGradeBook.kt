package app.model

import com.elritix.domain.model.Image

/*
 * @description 书属于某个分组
 */
data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: Image,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)
