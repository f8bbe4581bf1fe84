package app.reader

/** The reader's display settings as ReaderSettingView reports them; a host handles those it needs. */
interface ReaderBrightnessHost {
    /** The system brightness box was (un)checked. */
    fun readerBrightnessSettingChange(useSystem: Boolean) {}

    /** The brightness slider, 0..1. */
    fun readerBrightnessChange(brightness: Float) {}

    /** The text size in pixels. */
    fun readerTextSizeChange(size: Int) {}

    /** The theme's name ("theme.1".."theme.5", "night.theme"). */
    fun readerThemeChange(theme: String) {}

    /** The page turn: 0 vertical, 1 horizontal. */
    fun readerStyleChange(index: Int) {}

    /** The line spacing in pixels. */
    fun readerLineHeightChange(lineHeight: Int) {}

    fun readerNightThemeChange() {}

    /** One text size step bigger or smaller. */
    fun readerScaleTextSize(bigger: Boolean) {}
}
