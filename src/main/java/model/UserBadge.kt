package model

/** The user's badge counts, app.model.UserBadge, under the name that these callers use. */
typealias UserBadge = app.model.UserBadge
