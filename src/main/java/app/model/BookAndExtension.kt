package app.model

/**
 * 小说和小说扩展数据model
 */
data class BookAndExtension(val book: Book, val extension: BookExtension)
