package gt

/** A binary matrix packed 32 columns to an int: [a] rows, [b] columns, [c] the rows' words, [d] words per row. */
class a_2 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Int = 0

    @JvmField
    var c: Array<IntArray> = emptyArray()

    @JvmField
    var d: Int = 0
}
