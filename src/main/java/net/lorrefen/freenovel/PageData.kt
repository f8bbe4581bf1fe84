package net.lorrefen.freenovel

import app.model.UserActionPopDetail

/** The pops redeemed for a page at run time: its actions, each with the dialog to show. */
data class PageData(val page: String, val actions: Map<String, UserActionPopDetail>)
