package cc

/** The signed-in user's profile (made from the network's UserModel), under the name these files use. */
typealias UserInfo = app.model.UserProfile
