package net.lorrefen.freenovel.app.bookdetail

/** The score view's model: the review view model that loads a book's score and comments. */
typealias ScoreViewModel = BookDetailReviewViewModel
