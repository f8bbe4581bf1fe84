package lines

/** The vertical metrics of one laid-out text line (pixels from the layout's top). */
class LineMetrics {
    @JvmField
    var top: Int = 0

    @JvmField
    var kind: Int = 0

    @JvmField
    var textTop: Int = 0

    @JvmField
    var baseline: Int = 0

    @JvmField
    var bottom: Int = 0

    fun height(): Int = bottom - top
}
