package app.base2

import app.model.CommentReply

// Item类型：评论回复
data class Reply(val reply: CommentReply) : ItemBase(2)
