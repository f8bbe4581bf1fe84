package tabs

/** A screen whose pager tabs are titled from this list (FeaturedTitleAdapter's third kind). */
interface TabTitlesHolder {
    val titles: List<String>
}
