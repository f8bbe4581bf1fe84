package app.model

/*推荐*/
data class Recommend(
    val name: String,
    val data: ArrayList<Any>,
    val type: Int,
    val limitTime: Int,
    val id: Int
)
