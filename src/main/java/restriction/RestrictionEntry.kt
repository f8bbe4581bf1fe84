package restriction

/** A metadata rule from the server's configuration: values named [name] are matched by [keyRules] and [valueRule]. */
class RestrictionEntry(val name: String, val keyRules: List<String>, val valueRule: String) {
    companion object {
        private val entries = ArrayList<RestrictionEntry>()

        /** The rules registered so far. */
        @JvmStatic
        fun getEntries(): MutableList<RestrictionEntry> = entries
    }
}
