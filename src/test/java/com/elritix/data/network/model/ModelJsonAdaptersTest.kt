/*
 * Parses the network models with a plain Moshi instance: a flat book model, a generic paginated
 * list, and a missing required field. The tests show that unknown keys are ignored, that absent
 * fields with defaults come back as 0, and that snake_case JSON keys map to camelCase properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class ModelJsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    /**
     * "unknown" is not a property of the model; parsing must skip it without error.
     */
    private val bookJson = """{"bookId":12,"chapterId":345,"chapterPosition":3,"indexPosition":7,
        "chapterTitle":"Chapter 3","readTime":1700000000,"favorite":true,"autoSubscribe":false,
        "userId":9,"isGive":true,"badgeText":"HOT","badgeColor":"#FF0000","unknown":[1,2]}"""

    @Test
    fun parsesBookModel() {
        val book = moshi.adapter(BookExtensionModel::class.java).fromJson(bookJson)!!
        assertEquals(
            BookExtensionModel(12, 345, 3, 7, "Chapter 3", 1700000000L, true, false, 9, true, "HOT", "#FF0000"),
            book
        )
    }

    @Test
    fun parsesPaginatedList() {
        // Without the parameterized type, the elements of data would not be decoded as
        // BookTopicModel.
        val type = Types.newParameterizedType(SearchPaginationModel::class.java, BookTopicModel::class.java)
        val page = moshi.adapter<SearchPaginationModel<BookTopicModel>>(type).fromJson(
            """{"data":[{"id":1,"topic_name":"Romance","book_num":20},{"id":2,"topic_name":"Fantasy"}],
                "total":42,"next_offset":20,"next_id":"abc",
                "class_list":[{"class_id":5,"class_name":"Urban"}],"tag_list":[{"tag_name":"sweet"}]}"""
        )!!
        assertEquals(listOf(1, 2), page.data.map { it.id })
        assertEquals("Romance", page.data[0].topicName)
        assertEquals(20, page.data[0].bookNum)
        // The second topic has no book_num, so it gets 0.
        assertEquals(0, page.data[1].bookNum)
        assertEquals(42, page.total)
        // next_offset is read into next and next_id into nextToken, while allTotal is absent and
        // stays 0.
        assertEquals(20, page.next)
        assertEquals(0, page.allTotal)
        assertEquals("abc", page.nextToken)
        assertEquals(listOf(ClassItemModel(5, "Urban")), page.classList)
        assertEquals(listOf(SearchTagItemModel("sweet")), page.tagList)
    }

    @Test
    fun missingRequiredFieldThrows() {
        try {
            // The trailing comma is removed along with readTime, so the JSON stays valid and only
            // the field is missing.
            moshi.adapter(BookExtensionModel::class.java).fromJson(bookJson.replace("\"readTime\":1700000000,", ""))
            fail("expected JsonDataException")
        } catch (e: JsonDataException) {
            assertTrue(e.message, e.message!!.contains("readTime"))
        }
    }
}
