package app.base2

import app.model.FeedItem

// Item类型：Header
data class Header(val feedback: FeedItem) : ItemBase(1)
