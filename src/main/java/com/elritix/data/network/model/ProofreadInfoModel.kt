/*
 * Holds nine values that ProofreadInfoModelJsonAdapter reads and writes, and each Json annotation
 * maps a snake_case key to its property. No property has a default, so every key must be present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProofreadInfoModel(

	@Json(name = "create_time")
	val createTime: Int,

	@Json(name = "id")
	val id: Int,

	@Json(name = "is_vote")
	val isVote: Int,

	@Json(name = "proofread_content")
	val proofreadContent: String,

	@Json(name = "status")
	val status: Int,

	@Json(name = "user_avatar")
	val userAvatar: String,

	@Json(name = "user_id")
	val userId: Int,

	@Json(name = "user_nick")
	val userNick: String,

	@Json(name = "vote_num")
	val voteNum: Int
)
