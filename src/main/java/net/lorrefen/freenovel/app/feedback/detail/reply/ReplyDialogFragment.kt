package net.lorrefen.freenovel.app.feedback.detail.reply

/** The reply dialog, ReplyDialog, under the name its helpers use. */
typealias ReplyDialogFragment = ReplyDialog
