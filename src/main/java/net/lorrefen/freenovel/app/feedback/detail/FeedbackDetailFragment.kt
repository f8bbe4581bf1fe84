package net.lorrefen.freenovel.app.feedback.detail

/** The feedback detail screen, FeedBackDetailFragment, under the name its helpers use. */
typealias FeedbackDetailFragment = FeedBackDetailFragment
