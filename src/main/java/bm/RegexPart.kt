package bm

/** A regular expression [pattern] built from a grammar, with its count of groups [groupCount] and whether it is a group itself ([isGroup]). */
class RegexPart(@JvmField val pattern: String, @JvmField val groupCount: Int = 0, @JvmField val isGroup: Boolean = false)
