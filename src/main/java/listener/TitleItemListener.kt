package listener

/** Told the position id of a home section whose title ("more") was tapped. */
typealias TitleItemListener = (id: Int) -> Unit
