package app.model

data class Comment(
        val commentId: Int,
        val type: Int,//1-章节;2-书籍;3-签章评论
        val target: Int,//评论对象Id
        val top: Int,
        val good: Int,
        val parentId: Int,//父评论id，0表示顶层
        val userId: Int,
        val commentTitle: String,//标题
        val commentContent: String,
        /**
         * 时间戳
         */
        val commentTimeSeconds: Int,

        val commentTime: String,//评论时间
        val sender: Int,//0-用户发表；1-书城自动发送

        var voteNum: Int,//点赞数量
        var vote: Int,//是否已点赞 0否 1是

        val userNick: String,//用户昵称
        val userAvatar: String,//用户头像
        val isVip: Boolean,//是否VIP
        val isAuthor: Boolean,//作者id==评论id点  ，是否是作者

        //章节评论才有；其他为null
        val chapter: Chapter?,//章节信息
        val reply: List<*>?,//数据，评论下的评论

        val discountVip: Boolean,
        //点评 点评是有书信息的；其他为null
        val commentBook: CommentBook?,

        val userVipLevel: Int,//vip等级经验
        val userVipType: Int,//4-VIP/3-体验/1-出版/ 0-无 / 2-SVIP
        val isAuthorVote: Boolean,//是否是作者评论
        val replyCount: Int,
        val replyUserNick: String,
        val replyUserId: Int
) {
    /**
     * Only vote == 1 counts as voted; any other value reads as false.
     */
    var voted: Boolean
        get() = vote == 1
        set(value) { vote = if (value) 1 else 0 }
    @get:JvmName("isVoteFlag")
    val isVote: Boolean get() = voted
    fun isVote(): Boolean = voted
    var isVoteCount: Int
        get() = vote
        set(value) { vote = value }
    var voteStatus: Int
        get() = vote
        set(value) { vote = value }
    fun isLiked(): Boolean = voted
    /** The paragraph a paragraph comment quotes; the comment dialog sets it from its arguments. */
    var paragraph: String = ""
    /** The label shown by a reply: 1 for the book's author; the server sends no other label. */
    val labelType: Int get() = if (isAuthor) 1 else 0
    fun isVoted(): Boolean = voted
    var voteCount: Int
        get() = voteNum
        @JvmName("setVoteNumCount") set(value) { voteNum = value }
    val id: Int get() = commentId
    var likeCount: Int
        get() = voteNum
        set(value) { voteNum = value }
    val status: Int

    /**
     * Computed once at construction, so later changes to voteNum or isAuthorVote never update
     * status.
     */
    init {
        // Order matters: isAuthor wins over isAuthorVote, which wins over votes. For example,
        // voteNum 5 gives 3, and 2 gives 0.
        status = if (isAuthor) {
            2
        } else if (isAuthorVote) {
            1
        } else if (voteNum < 3) {
            0
        } else {
            3
        }
    }

    /**
     * Local state only, not part of the primary constructor, so it is left out of equals, copy and
     * toString.
     */
    var pending: Boolean = false
    var isVoting: Boolean
        get() = pending
        set(value) { pending = value }
    var voting: Boolean
        get() = pending
        @JvmName("setPendingVote") set(value) { pending = value }
    var remark = ""


    /**
     * commentId must be a decimal integer string, or toInt throws. The timestamp is in seconds,
     * truncated to Int.
     */
    constructor(commentId: String, content: String, userId: Int, userNick: String, userAvatar: String, isAuthor: Boolean, replyUserNick: String) : this(commentId.toInt(), 0, 0, 0, 0, 0, userId, "", content, (System.currentTimeMillis() / 1000).toInt(), "", 0, 0, 0, userNick, userAvatar, false, isAuthor, null, null, false, null, 0, 0, false, 0, replyUserNick, 0)
}
