package app.model

/** The action detail of a user-action pop, UserActionPopActionDetail, under the name these callers use. */
typealias UserActionPopDetail = UserActionPopActionDetail
