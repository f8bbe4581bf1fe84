/*
 * Sends two kinds of issue report to the server through BookApi, and each call creates the API
 * from the shared DataContainer client. Both calls map the reply with EntityMapper.toMessageResult
 * into a MessageResult single. Chapter reports go as a map of string fields, while web reports go
 * as request-body parts with an optional photo.
 */
package com.elritix.data

import java.io.File
import lj.BookApi
import mapper.EntityMapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pc.RxSingle
import qb.MessageResult
import rb.IssueReportRepository

class IssueReportDataRepository(@JvmField val networkProvider: DataContainer) :
    IssueReportRepository {

    /**
     * Numeric ids and the feed type are sent as their decimal strings, so a bookId of 42 goes out
     * as "42".
     */
    override fun reportChapterIssues(
        bookId: Int, chapterId: Int, feedType: Int, feedContent: String, chapterErrorContent: String
    ): RxSingle<MessageResult> = networkProvider.apiClient.create(BookApi::class.java)
        .addChapterError(
            mapOf(
                "book_id" to "$bookId",
                "chapter_id" to "$chapterId",
                "feed_type" to "$feedType",
                "feed_content" to feedContent,
                "chapter_error_content" to chapterErrorContent
            )
        ).map(EntityMapper::toMessageResult)

    /**
     * Content is sent as plain text and contact may be null. A null file sends no photo part;
     * otherwise the file goes under the field "photo" with its own name.
     */
    fun reportWebError(
        content: String, contact: String?, file: File?
    ): RxSingle<MessageResult> = networkProvider.apiClient
        .create(BookApi::class.java).submitErrorReport(
            "text/plain".toMediaTypeOrNull().let { mediaType ->
                content.toRequestBody(mediaType)
            }, contact, file?.let {
                "multipart/form-data".toMediaTypeOrNull().let { mediaType ->
                    it.asRequestBody(mediaType)
                }.let { requestBody ->
                    MultipartBody.Part.createFormData("photo", it.name, requestBody)
                }
            }
        ).map(EntityMapper::toMessageResult)
}
