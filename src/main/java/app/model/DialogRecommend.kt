package app.model

/** 弹窗数据包 */
data class DialogRecommend(
    val result: MessageInfo?,
    val banner: DialogRecommendBanner?,
    val recommends: StoreRecommend?,
    val event: DialogEventList?
)
