package qb

// The app's models under the names these files use.
typealias ActOperation = app.model.ActOperation
typealias Book = app.model.Book
typealias UserVipOwner = app.model.UserVipOwner
typealias MessageResult = cc.EmailCodeResult
