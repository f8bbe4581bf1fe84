package app.model

/**
 * 消息列表数据
 */
data class MessageList(
    /**
     * id
     */
    val id: Int,
    /**
     * 标题
     */
    val title: String,
    /**
     * 内容
     */
    val content: String,
    /**
     * 状态
     */
    val statusCode: String,
    /**
     * 添加时间
     */
    val addTime: Long
)
