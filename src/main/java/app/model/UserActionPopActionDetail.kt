package app.model

/**
 * 用户活动类型的弹框信息
 */
data class UserActionPopActionDetail(

    val id: Int,
    val title: String,
    //活动描述
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books: List<*>,
    // 1: the dialog cannot be closed (it reopens)
    val isForced: Int = 0

)
