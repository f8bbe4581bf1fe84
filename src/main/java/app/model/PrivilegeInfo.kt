package app.model

import java.util.ArrayList

/**
 * Privilege info; memberPrivilege is an untyped list, so callers must check element types.
 */
data class PrivilegeInfo(
    val coinName: String,
    val discount: Int,
    val isCard: Boolean,
    val memberPrivilege: ArrayList<*>,
    val premiumName: String,
    val premiumRatio: Int
)
