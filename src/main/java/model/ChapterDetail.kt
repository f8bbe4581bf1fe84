/*
 * Lets package model refer to app.model.ChapterDetail by the short name ChapterDetail.
 */
package model

typealias ChapterDetail = app.model.ChapterDetail
