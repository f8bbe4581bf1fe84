package cc

// The app's models under the names these files use.
typealias Book = app.model.Book
typealias BookExtension = app.model.BookExtension
typealias Comment = app.model.Comment
typealias ReadLog = app.model.ReadLog
