/*
 * Holds one ranked user's ID, avatar URL and display name.
 */
package app.model

data class RewardTopThreeItem(

    val num:Int,//第几名
    val userId:Int,
    val avatarUrl:String,
    val name:String,
)
