package model

/** A page's user-action pops, app.model.UserActionPop, under the name that these callers use. */
typealias UserActionPop = app.model.UserActionPop
