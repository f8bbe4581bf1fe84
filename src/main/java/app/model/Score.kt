/*
 * Pairs a scored flag, target, Long time and ScoreInfo in one value.
 */
package app.model

data class Score(
    val isScore:Boolean,
    val target:Int,
    val time:Long,
    val scoreInfo:ScoreInfo
)
