package gt

/** A binary matrix packed 32 columns to an int: [numRows] rows, [numColumns] columns, [rows] the rows' words, [wordsPerRow] words per row. */
class BinaryMatrix {
    @JvmField
    var numRows: Int = 0

    @JvmField
    var numColumns: Int = 0

    @JvmField
    var rows: Array<IntArray> = emptyArray()

    @JvmField
    var wordsPerRow: Int = 0
}
