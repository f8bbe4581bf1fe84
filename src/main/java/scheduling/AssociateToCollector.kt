package scheduling

/** A source that hands its value to the callback it is subscribed with. */
interface AssociateToCollector {
    fun subscribe(callback: SuccessCallback)
}
