package gift

/** Told a gift that was sent: its amount and the page it was sent from. */
typealias GiftListener = (Int, String?) -> Unit
