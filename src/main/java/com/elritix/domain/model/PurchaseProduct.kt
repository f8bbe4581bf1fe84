/*
 * Holds one purchasable product as read-only values, with hand-written value semantics. equals
 * compares all fourteen properties, hashCode mixes the same fourteen, and toString prints them.
 * Every property is a String except priceValue (Int), first and isOpenVip (Boolean), and type.
 */
package com.elritix.domain.model

class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String
) {

    /**
     * Enum constants hash by identity, so a product's hashCode can differ between process runs and
     * should not be persisted.
     */
    enum class ProductType {
        RECOMMEND,
        ACTIVITY,
        NONE,
        FUELBAG
    }

    /**
     * Returns true at once for the same reference and false for any non-PurchaseProduct. It then
     * stops at the first differing property, in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PurchaseProduct) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (premium != other.premium) return false
        if (priceValue != other.priceValue) return false
        if (first != other.first) return false
        if (currencyCode != other.currencyCode) return false
        if (type != other.type) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (isOpenVip != other.isOpenVip) return false
        if (vipPremium != other.vipPremium) return false
        if (prize != other.prize) return false
        if (coinNum != other.coinNum) return false
        if (premiumNum != other.premiumNum) return false

        return true
    }

    /**
     * Folds the same fields equals uses with a multiplier of 31, so equal products hash equally.
     * For example, id hash 1 then name hash 2 gives 33. Booleans add 1 or 0, and Int overflow
     * wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + premium.hashCode()
        result = 31 * result + priceValue
        result = 31 * result + (if (first) 1 else 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + (if (isOpenVip) 1 else 0)
        result = 31 * result + vipPremium.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + coinNum.hashCode()
        result = 31 * result + premiumNum.hashCode()
        return result
    }

    /**
     * Prints every field in declaration order, with nothing masked.
     */
    override fun toString(): String {
        return "PurchaseProduct(id=$id, name=$name, premium=$premium, priceValue=$priceValue, " +
            "first=$first, currencyCode=$currencyCode, type=$type, badgeText=$badgeText, " +
            "badgeColor=$badgeColor, isOpenVip=$isOpenVip, vipPremium=$vipPremium, prize=$prize, " +
            "coinNum=$coinNum, premiumNum=$premiumNum)"
    }
}
