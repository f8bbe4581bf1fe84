package app.base2

import app.model.FeedItem

// Item类型：用户回复
data class UserReply(val userReply: FeedItem) : ItemBase(3)
