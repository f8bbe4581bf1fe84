/*
 * Groups seven nullable BadgeItem entries; each may be null on its own.
 */
package app.model

data class UserBadge(

    val pay: BadgeItem?,
    val feedback: BadgeItem?,
    val taskDaily: BadgeItem?,
    val message: BadgeItem?,
    val eventCenter: BadgeItem?,
    val prizeCenter: BadgeItem?,
    val tapjoyPoints: BadgeItem?
)
