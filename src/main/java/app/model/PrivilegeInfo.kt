package app.model

import java.util.ArrayList

/**
 * Privilege info: the member privileges the VIP centre lists.
 */
data class PrivilegeInfo(
    val coinName: String,
    val discount: Int,
    val isCard: Boolean,
    val memberPrivilege: List<MemberPrivilege>,
    val premiumName: String,
    val premiumRatio: Int
)
