package model

// The signed-in user as the settings, account and exchange screens receive it from the user stream.
typealias LoginError = app.model.UserProfile
