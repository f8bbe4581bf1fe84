package app.model

import com.elritix.domain.model.Image

/**
 * Novel record; most fields carry a blank, zero or false placeholder when the secondary
 * constructors build it, so empty values can mean "not supplied".
 */
data class Book(

    val id: Int, //	number	true	"小说ID"
    val sectionId: Int, //	number	true	"小说发布区域"
    val userId: Int, //	number	true	"发布者ID"
    val name: String, //	string	true	"小说名称"
    val authorName: String, //	string	true	"作者名称"
    val label: String, //	string	true	"主角信息"
    val intro: String, //	string	true	"简介"
    val shortIntro: String, //	string	true	"简短介绍"
    val tags: String, //	string	true	"标签"
    val updateTime: Long, //	number	true	"章节更新时间"
    val chapterCount: Int, //	number	true	"已发表的章节总数"
    val lastChapterId: Int, //	number	true	"最后一章的章节ID"
    val lastChapterTitle: String, //	string	true	"最后一章的标题"
    val wordCount: Int, //	number	true	"字数"
    val status: Int, //	number	true	"状态:0-连载中,1-完结"
    val className: String, //	string	true	"所属顶点：分类名称"
    val subclassName: String, //	string	true	"所属顶点：次分类名称"
    val wholeSubscribe: Boolean, //	boolean	true	"是否开启整本购买"
    val voteNumber: Int, //	number	true	"月票数"
    val readNumber: Int, //	number	true	"阅读量"
    val badgeText: String, //	string	true	"角标信息"
    val evaluation: String, //	string	true	"评论展示"
    val cover: Image?, //	"封面图"
    val latestChapterUpdate: Long, //	number	true	"最新章节更新时间"
    val bookUpdateState: Boolean, //	boolean	true	"书籍更新状态"
    val score: Float, //	float	true	"分数"
    val bookTag: String, //	string	true	"书籍子标签 多个逗号隔开"
    val createTime: Long, //	number	true	"创建时间"
    val copyright: String, //	string	true	"联合版权图标"
    val isOriginal: Int, //	number	true	"是否原创:0-非原创,1-原创"
    val fuzzy_reward_num: String = "0",
    val fuzzy_vote_number: String = "0",
    val ageClass: String,
    val isTts: Boolean, //	boolean	true	"是否支持语音听书"
    val totalPv: String, //	string	true	"累计访问量"
    val rankGroupId: Int?, //	"榜单id"
    val rankType: String?, //	"榜单数据类型"
    val dataId: String?, //	"请求参数"
    val traceId: String,
    val sourceTotalPv: Int, // 源 累计阅读量
    val authorId: Int,
    val existAiTag: Boolean = false,

    ) {

    // Computed once at construction from sourceTotalPv, not from the totalPv string; 999 gives
    // false, 1000 gives true. Copies made with copy() recompute it.
    val isPopular = sourceTotalPv >= 1000 //是否热门

    // Ranking-list form: fills only id, name, subclassName, cover, totalPv, the rank fields and
    // sourceTotalPv; every other field gets a placeholder, with traceId blank and the fuzzy counts
    // "0".
    constructor(
        id: Int,
        name: String,
        totalPv: String,
        cover: Image?,
        rankGroupId: Int,
        rankType: String,
        dataId: String,
        subclassName: String,
        sourceTotalPv: Int
    ) : this(
        id,
        0,
        0,
        name,
        "",
        "",
        "",
        "",
        "",
        0,
        0,
        0,
        "",
        0,
        0,
        "",
        subclassName,
        false,
        0,
        0,
        "",
        "",
        cover,
        0,
        false,
        0f,
        "",
        0,
        "",
        0,
        "0",
        "0",
        "",
        false,
        totalPv,
        rankGroupId,
        rankType,
        dataId,
        "",
        sourceTotalPv,
        0,
        false
    )

    // Minimal form with only id, name and cover; rankGroupId becomes 0 and rankType/dataId blank
    // rather than null, and sourceTotalPv 0 makes isPopular false.
    constructor(id: Int, name: String, cover: Image?) :
            this(
                id,
                0,
                0,
                name,
                "",
                "",
                "",
                "",
                "",
                0,
                0,
                0,
                "",
                0,
                0,
                "",
                "",
                false,
                0,
                0,
                "",
                "",
                cover,
                0,
                false,
                0f,
                "",
                0,
                "",
                0,
                "0",
                "0",
                "",
                false,
                "",
                0,
                "",
                "",
                "",
                0,
                0,
                false
            )
}
