package app.media.item

import android.graphics.Typeface
import group.deny.reader.graphic.LayoutHelper2
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderPropertyObserver

/**
 * Holds reader layout settings; every delegated property reports changes through one shared
 * observer.
 */
class ReaderStyle(
    @JvmField var parent: ReaderTheme
) {

    // Shared change callback for every observed style property
    private val changeObserver = com.unity3d.ads.core.data.datasource.SwitchingProvider(this, 20)

    private var language: LayoutHelper2.LANG = LayoutHelper2.LANG.LANG_ZH

    val lang: LayoutHelper2.LANG
        get() = language

    var typeface: Typeface? by ReaderPropertyObserver<Typeface?>(null, changeObserver)

    /** The day theme to go back to from the night theme. */
    var dayThemeName = ""

    var primaryFontSize by ReaderPropertyObserver(0, changeObserver)

    var secondaryFontSize by ReaderPropertyObserver(0, changeObserver)

    var marginTop by ReaderPropertyObserver(0, changeObserver)

    var marginStart by ReaderPropertyObserver(0, changeObserver)

    var marginEnd by ReaderPropertyObserver(0, changeObserver)

    var marginBottom by ReaderPropertyObserver(0, changeObserver)

    var lineSpaceExtra by ReaderPropertyObserver(0, changeObserver)

    var paragraphSpaceExtra by ReaderPropertyObserver(0, changeObserver)

    var paragraphSpaceMulti by ReaderPropertyObserver(1F, changeObserver)

    var marginTopExtra by ReaderPropertyObserver(0, changeObserver)

    var marginBottomExtra by ReaderPropertyObserver(0, changeObserver)

    var headerMarginTop by ReaderPropertyObserver(0, changeObserver)

    var headerMarginBottom by ReaderPropertyObserver(0, changeObserver)

    var indent by ReaderPropertyObserver(true, changeObserver)

    var justify by ReaderPropertyObserver(true, changeObserver)

    var listeners: ArrayList<ReaderStyleListener>? = null

    // The reader's option panel reads and changes the style under these names.
    val theme: ReaderTheme
        get() = parent

    fun isNightMode(): Boolean = parent.isNightMode

    fun textSize(): Int = primaryFontSize

    fun getPrimaryFontSize2(): Int = primaryFontSize

    fun getLineSpaceExtra2(): Int = lineSpaceExtra

    fun changeTextSize(size: Int) {
        primaryFontSize = size
    }

    fun changeTheme(theme: ReaderTheme) = setParent(theme)

    var pendingChanges = 0

    /**
     * Listeners are notified once per batch of flags; the counter resets before notifying so the
     * next batch starts empty.
     */
    fun dispatchChanges() {
        val changes = pendingChanges
        if (changes > 0) {
            // With no pending flags nothing is sent, so repeated calls without changes stay
            // silent.
            pendingChanges = 0
            listeners?.forEach {
                // bit 8 is set when the parent item changed
                it.onStyleChanged((changes and 8) > 0)
            }
        }
    }

    fun setLanguage(lang: LayoutHelper2.LANG) {
        // Setting the same language again adds no flag and triggers no dispatch.
        if (language == lang) return
        language = lang
        pendingChanges = pendingChanges or 4
    }

    fun setParent(newParent: ReaderTheme) {
        // The old theme's id is kept as the day theme only when moving from a day theme
        // to a night theme.
        if (newParent.isNightMode && !parent.isNightMode) {
            dayThemeName = parent.themeId
        }
        parent = newParent
        pendingChanges = pendingChanges or 8
    }
}
