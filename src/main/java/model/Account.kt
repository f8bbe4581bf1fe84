package model

// One bound third-party account (site and nick) on the account settings screen.
typealias Account = app.model.AccountList
