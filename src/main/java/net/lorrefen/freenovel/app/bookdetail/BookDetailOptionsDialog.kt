package net.lorrefen.freenovel.app.bookdetail

/** The detail page's options: the report dialog, under the name the page uses. */
typealias BookDetailOptionsDialog = BookReportDialog
