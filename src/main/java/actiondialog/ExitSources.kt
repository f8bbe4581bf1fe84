package actiondialog

/**
 * The pages that are fragments: [pages] maps a fragment's simple class name to the page key that
 * user-action pops are kept under (the key its screen tracks as). An exit from one of [sources]
 * goes back through onBackPressed; an exit from any other source (an activity, "APP") finishes
 * the activity.
 */
object ExitSources {
    @JvmField
    val pages: Map<String, String> = mapOf(
        "LibraryFragment" to "library",
        "MineFragment" to "mine",
        "ReaderFragmentNew" to "reader",
    )

    @JvmField
    val sources: Set<String> = pages.values.toSet()
}
