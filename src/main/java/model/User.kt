package model

// The signed-in user's profile as the Mine tab shows it (nick, avatar, score, level, VIP, author).
typealias User = app.model.UserProfile
