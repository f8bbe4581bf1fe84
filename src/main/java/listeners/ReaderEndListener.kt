package listeners

/** What the gift dialog (GiftsReminderFragmentDialog.callback) tells the screen that opened it. */
interface ReaderEndListener {
    /** A gift was sent. */
    fun onRewardSent()

    /** A wish was given: its cost and the currency it was paid in ("coin" or "free"). */
    fun onRewardGiven(amount: Int, type: String)
}
