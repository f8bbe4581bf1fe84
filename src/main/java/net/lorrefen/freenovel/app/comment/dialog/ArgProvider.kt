package net.lorrefen.freenovel.app.comment.dialog

/** The comment dialog's argument provider, under the name the dialog uses. */
typealias ArgProvider = CommentDialogArgumentProvider
