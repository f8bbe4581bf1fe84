package app.model

/** A gift of the gift page under the names the dialog gives it: prize id, coin price, icon, name, price tag. */
fun GiftPack1(coinReward: Int, coin: Int, icon: Int, name: String, priceTag: String) =
    RewardItem2(coinReward, coin, icon, name, priceTag)
