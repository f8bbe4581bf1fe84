package hyphen

import android.util.SparseArray

/** A node of the hyphenation pattern trie: children by code point, and the pattern's levels where one ends here. */
class TrieNode {
    val children = SparseArray<TrieNode>()
    var points: IntArray? = null
}
