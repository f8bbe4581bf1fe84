/*
 * Pairs a VIP flag, held as an Int, with a name string.
 */
package app.model

data class IsVipBook(val vipBook: Int, val valueName: String)
