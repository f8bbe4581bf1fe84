package hyphen

/**
 * Liang hyphenation patterns of one language, as a trie, with the fewest letters kept before and
 * after a split. The app ships no pattern files, so a language's trie holds no patterns and words
 * are not split.
 */
class Hyphenator private constructor(val language: HyphenLanguage?) {
    val root = TrieNode()
    val leftMin = 2
    val rightMin = 2

    companion object {
        private val instances = HashMap<HyphenLanguage?, Hyphenator>()

        @JvmStatic
        @Synchronized
        fun getInstance(language: HyphenLanguage?): Hyphenator = instances.getOrPut(language) { Hyphenator(language) }
    }
}
