/*
 * Builds the reader's settings panel from one layout and turns widget changes into calls on two
 * host callbacks: a ReaderHost for navigation actions and a ReaderBrightnessHost for display
 * settings. Construction inflates the layout and caches every view, onFinishInflate attaches the
 * listeners, and applyStyle pushes a ReaderStyle back into the widgets. Radio ids are turned into
 * setting values through fixed lookup tables (themes, line heights, animation ids, text-size
 * presets), and the same tables are searched in reverse to select the widget that matches a stored
 * value. User-driven seek bar events are forwarded only when fromUser is true, so programmatic
 * updates do not echo back to the host.
 */
package net.lorrefen.freenovel.app.reader

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import net.lorrefen.freenovel.R
import app.reader.ReaderBrightnessHost
import app.reader.ReaderHost
import app.media.item.ReaderStyle
import util.DimenUtils
import elritix.io.component.widget.CheckableImageButton
import elritix.io.component.widget.RadioGroupConstraintLayout
import elritix.io.component.widget.RadioGroupLayout

/**
 * Extends FrameLayout and adds the inflated layout as its child; the host setters should be called
 * before user input, since events with no host set are dropped by the null-safe calls.
 */
class ReaderSettingView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val displayRoot: View
    val brightnessProgress: SeekBar
    val brightnessSystem: CheckBox
    val animationGroup: RadioGroupConstraintLayout
    val themeGroup: RadioGroupLayout
    val themeIndicatorGroup: RadioGroupLayout
    val lineGroup: RadioGroupConstraintLayout
    val lineIndicatorGroup: RadioGroupConstraintLayout
    val fontProgress: AppCompatSeekBar
    val fontBig: TextView
    val fontSmall: TextView
    val progress: SeekBar
    val current: View
    val currentView: View
    val progressText: AppCompatTextView
    val catalog: AppCompatImageButton
    val mode: AppCompatImageButton
    val details: AppCompatImageButton
    val displayButton: AppCompatImageButton
    val currentLine: View
    val displayLine: View
    val brightnessLabel: TextView
    val themeLabel: TextView
    val lineLabel: TextView
    val fontLabel: TextView
    val animationLabel: TextView
    val brightnessContainer: View
    val lineContainer: View
    val fontView: View
    val brightnessDark: View
    val brightnessLight: View

    init {
        // The tab titles are resolved but not kept by this view.
        context.getString(R.string.reader_setting_tab_current)
        context.getString(R.string.reader_setting_tab_display)
    }

    /**
     * The position in this list is the animation value: 0 is vertical, 1 is horizontal, shared by
     * setAnimation and the animation listener.
     */
    val animationValues = listOf(
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_horizontal
    )

    private val lineIndicators = mapOf(
        R.id.reader_setting_line_1 to R.id.reader_setting_line_1_indicator,
        R.id.reader_setting_line_2 to R.id.reader_setting_line_2_indicator,
        R.id.reader_setting_line_3 to R.id.reader_setting_line_3_indicator,
        R.id.reader_setting_line_default to R.id.reader_setting_line_default_indicator
    )

    /**
     * Line spacing in dp per radio id; mapOf keeps insertion order, so entry order matters for the
     * arrays below.
     */
    val lineHeightById = mapOf(
        R.id.reader_setting_line_1 to 6,
        R.id.reader_setting_line_2 to 12,
        R.id.reader_setting_line_3 to 22,
        R.id.reader_setting_line_default to 18
    )

    /**
     * lineIds[i] and lineHeights[i] come from the same map entry, so one index pairs them; index 3
     * is the default entry (18 dp).
     */
    val lineIds = lineHeightById.keys.toTypedArray()
    val lineHeights = lineHeightById.values.toTypedArray()

    /**
     * Theme names sent to the host and matched by setTheme; the last radio maps to "night.theme"
     * instead of the numbered pattern.
     */
    private val themeIds = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night.theme"
    )

    val themeIndicatorIds = mapOf(
        R.id.reader_setting_theme_1 to R.id.reader_setting_theme_1_indicator,
        R.id.reader_setting_theme_2 to R.id.reader_setting_theme_2_indicator,
        R.id.reader_setting_theme_3 to R.id.reader_setting_theme_3_indicator,
        R.id.reader_setting_theme_4 to R.id.reader_setting_theme_4_indicator,
        R.id.reader_setting_theme_5 to R.id.reader_setting_theme_5_indicator,
        R.id.reader_setting_theme_6 to R.id.reader_setting_theme_6_indicator
    )

    /**
     * Preset sizes in sp; the font seek bar's progress is an index into this array, so position 2
     * means 20 sp.
     */
    val textSizes = arrayOf(16, 18, 20, 22, 24, 26)

    /**
     * Only settable through setMenuEventListener; settingHost is also a public var, so either it
     * or setSettingChangeListener can replace it.
     */
    private var menuHost: ReaderHost? = null
    var settingHost: ReaderBrightnessHost? = null

    init {
        // The second init block runs after all property initializers above, so the lookup tables
        // already exist; each non-null view field must be assigned here or construction will not
        // compile.
        val root = inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = root.findViewById(R.id.reader_setting_display_root)
        brightnessProgress = root.findViewById(R.id.reader_setting_brightness_progress)
        brightnessSystem = root.findViewById(R.id.reader_setting_brightness_system)
        animationGroup = root.findViewById(R.id.reader_setting_animation)
        themeGroup = root.findViewById(R.id.reader_setting_theme)
        themeIndicatorGroup = root.findViewById(R.id.reader_setting_theme_indicator)
        lineGroup = root.findViewById(R.id.reader_setting_line)
        lineIndicatorGroup = root.findViewById(R.id.reader_setting_line_indicator)
        fontProgress = root.findViewById(R.id.reader_setting_font_progress)
        fontBig = root.findViewById(R.id.reader_setting_font_big)
        fontSmall = root.findViewById(R.id.reader_setting_font_small)
        progress = root.findViewById(R.id.reader_setting_progress)
        current = root.findViewById(R.id.reader_setting_current)
        currentView = root.findViewById(R.id.reader_setting_current_view)
        progressText = root.findViewById(R.id.reader_setting_progress_text)
        catalog = root.findViewById(R.id.reader_setting_catalog)
        mode = root.findViewById(R.id.reader_setting_mode)
        details = root.findViewById(R.id.reader_setting_details)
        displayButton = root.findViewById(R.id.reader_setting_display)
        currentLine = root.findViewById(R.id.reader_setting_current_line)
        displayLine = root.findViewById(R.id.reader_setting_display_line)
        brightnessLabel = root.findViewById(R.id.reader_setting_brightness_label)
        themeLabel = root.findViewById(R.id.reader_setting_theme_label)
        lineLabel = root.findViewById(R.id.reader_setting_line_label)
        fontLabel = root.findViewById(R.id.reader_setting_font_label)
        animationLabel = root.findViewById(R.id.reader_setting_animation_label)
        brightnessContainer = root.findViewById(R.id.reader_setting_brightness_container)
        lineContainer = root.findViewById(R.id.reader_setting_line_container)
        fontView = root.findViewById(R.id.reader_setting_font_view)
        brightnessDark = root.findViewById(R.id.reader_setting_brightness_dark)
        brightnessLight = root.findViewById(R.id.reader_setting_brightness_light)

        if (Build.VERSION.SDK_INT >= 35) {
            // Keep the panel above the system bars on edge-to-edge devices.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, systemBars.bottom)
                // Returning the insets unconsumed lets child views still receive them; only the
                // bottom padding is replaced, the other sides keep their values.
                insets
            }
        }
    }

    /**
     * Listeners are attached here, so they exist only once Android calls onFinishInflate, which
     * happens when this view is inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The checkbox state goes straight to the host as the auto-brightness flag.
        brightnessSystem.setOnCheckedChangeListener { _, isChecked ->
            settingHost?.readerBrightnessSettingChange(isChecked)
        }

        brightnessProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress 0..255 is scaled to 0f..1f; for example 128 becomes about 0.502.
                    settingHost?.readerBrightnessChange(progress / 255f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        fontProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress is an index into textSizes; an index past the end falls back to 16
                    // sp, and the sp value is converted to whole pixels before it reaches the
                    // host.
                    val size = textSizes.getOrElse(progress) { textSizes[0] }
                    settingHost?.readerTextSizeChange(DimenUtils.spToPx(size).toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        themeGroup.setOnCheckedChangeListener { _, checkedId ->
            val theme = themeIds[checkedId] ?: return@setOnCheckedChangeListener
            settingHost?.readerThemeChange(theme)
        }

        animationGroup.setOnCheckedChangeListener { _, checkedId ->
            val index = animationValues.indexOf(checkedId)
            settingHost?.readerStyleChange(index)
        }

        lineGroup.setOnCheckedChangeListener { _, checkedId ->
            val height = lineHeightById[checkedId] ?: return@setOnCheckedChangeListener
            settingHost?.readerLineHeightChange(DimenUtils.dpToPx(height))
        }

        catalog.setOnClickListener {
            menuHost?.onReaderShowDetails()
        }

        mode.setOnClickListener {
            menuHost?.onReaderAddToLibrary()
        }

        details.setOnClickListener {
            menuHost?.onReaderShowDetails()
        }

        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The raw seek bar value goes to the menu host as is; the bar's range is set
                    // outside this class.
                    menuHost?.onReaderSeekInteractive(value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // This button has no state of its own here; the host decides what the night toggle does
        // and reports back through applyStyle.
        displayButton.setOnClickListener {
            settingHost?.readerNightThemeChange()
        }
        fontBig.setOnClickListener { settingHost?.readerScaleTextSize(true) }
        fontSmall.setOnClickListener { settingHost?.readerScaleTextSize(false) }
    }

    fun setMenuEventListener(listener: ReaderHost) {
        menuHost = listener
    }

    fun setSettingChangeListener(listener: ReaderBrightnessHost) {
        settingHost = listener
    }

    fun setInLibrary(value: Boolean) {
    }

    fun setAutoUnlock(auto: Boolean) {
    }

    fun setShowParagraphComments(show: Boolean) {
    }

    /**
     * With auto brightness on, the slider is disabled so it cannot be dragged; the max of 255
     * matches the divisor used in the brightness listener.
     */
    fun setBrightness(autoBrightness: Boolean) {
        brightnessSystem.isChecked = autoBrightness
        brightnessProgress.apply {
            this.isEnabled = !autoBrightness
            max = 255
            progress = 30
        }
    }

    fun setAnimation(animation: Int) {
        // Any index other than 0 or 1 falls back to the horizontal animation.
        val id = animationValues.getOrElse(animation) { animationValues[1] }
        animationGroup.setChecked(id)
    }

    fun setTextSize(textSize: Int) {
        // This picks the first preset whose pixel size reaches the given size. No match shows
        // position 1.
        val progressIndex = textSizes.indexOfFirst { DimenUtils.spToPx(it).toInt() >= textSize }
        // Example: if spToPx(18) is 47 px and spToPx(20) is 52 px, a size of 50 px picks index 2
        // (20 sp); a size above the 26 sp preset in pixels finds nothing.
        fontProgress.progress = if (progressIndex == -1) {
            1
        } else {
            progressIndex
        }
    }

    private fun setLineHeight(lineHeight: Int) {
        // Matching is exact in pixels, so a stored height that is not one of the four presets
        // converted by dpToPx finds no index.
        val index = lineHeights.indexOfFirst { DimenUtils.dpToPx(it) == lineHeight }
        // No match falls back to the default 18 dp entry rather than leaving the group unchecked.
        val checkedId = if (index == -1) lineIds[3] else lineIds[index]
        lineGroup.setChecked(checkedId)
    }

    /**
     * Every color and selected state here is driven by the style's parent, so labels, buttons,
     * containers and seek bars switch between day and night looks together.
     */
    private fun setNightTheme(style: ReaderStyle) {
        brightnessLabel.setTextColor(style.parent.getTextColor())
        themeLabel.setTextColor(style.parent.getTextColor())
        lineLabel.setTextColor(style.parent.getTextColor())
        fontLabel.setTextColor(style.parent.getTextColor())
        animationLabel.setTextColor(style.parent.getTextColor())
        progressText.setTextColor(style.parent.getTextColor())
        fontBig.setTextColor(style.parent.getTextColor())
        fontSmall.setTextColor(style.parent.getTextColor())
        currentView.background = style.parent.getBackgroundDrawable(getContext(), true)
        currentLine.isSelected = style.parent.isNightMode()
        catalog.isSelected = style.parent.isNightMode()
        mode.isSelected = style.parent.isNightMode()
        displayButton.isSelected = style.parent.isNightMode()
        details.isSelected = style.parent.isNightMode()
        displayRoot.background = style.parent.getBackgroundDrawable(getContext(), true)
        displayLine.isSelected = style.parent.isNightMode()
        brightnessDark.isSelected = style.parent.isNightMode()
        brightnessLight.isSelected = style.parent.isNightMode()
        brightnessContainer.isSelected = style.parent.isNightMode()
        lineContainer.isSelected = style.parent.isNightMode()
        fontView.isSelected = style.parent.isNightMode()

        applyBarStyle(progress, style)
        applyBarStyle(brightnessProgress, style)
        applyBarStyle(fontProgress, style)
        // In night mode only the unchecked animation buttons get the night text color; the checked
        // button keeps the day color.
        animationGroup.forEach { child ->
            if (child is RadioButton) {
                child.isSelected = style.parent.isNightMode()
                setButtonTextColor(child, !child.isChecked && style.parent.isNightMode())
            }
        }
        // Line buttons take the night color whether or not they are checked, and use a different
        // night color than the animation buttons.
        lineGroup.forEach { child ->
            when (child) {
                is CheckableImageButton -> child.isSelected = style.parent.isNightMode()
                is RadioButton -> setButtonTextColor(child, style.parent.isNightMode(), nightColorRes = R.color.color_99ffffff)
            }
        }
    }

    fun applyStyle(style: ReaderStyle, flag: Int) {
        // Bit 2 skips the text size and line height, bit 4 skips the theme.
        val isStyleChanged = (flag and 2) == 0
        val isThemeChanged = (flag and 4) == 0
        if (isStyleChanged) {
            setTextSize(style.getPrimaryFontSize2())
            style.getLineSpaceExtra2().also { setLineHeight(it) }
        }
        // Either bit left clear is enough to reselect the theme radio.
        if (isStyleChanged || isThemeChanged) {
            setTheme(style.parent.getThemeId())
        }
        // Colors and drawables are refreshed on every call, whatever the flag.
        setNightTheme(style)
    }

    /**
     * Scans every entry and checks the radio whose name matches exactly; an unknown name checks
     * nothing and leaves the group as it was.
     */
    private fun setTheme(name: String) {
        themeIds.forEach { (radioId, themeName) ->
            if (themeName == name) {
                themeGroup.setChecked(radioId)
            }
        }
    }


    /**
     * Picks between two color resources; callers can override either one, as the line group does
     * for the night color.
     */
    fun setButtonTextColor(
        childAt: RadioButton,
        nightMode: Boolean,
        dayColorRes: Int = R.color.color_333333,
        nightColorRes: Int = R.color.color_80ffffff
    ) {
        childAt.setTextColor(ContextCompat.getColor(getContext(), if (!nightMode) dayColorRes else nightColorRes));
    }

    fun applyBarStyle(seekBar: SeekBar, style: ReaderStyle) {
        // A new progress drawable and thumb are loaded on each call, so every seek bar gets its
        // own instances for the current mode.
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), if (!style.parent.isNightMode()) R.drawable.bg_reader_settings_seek_bar_day else R.drawable.bg_reader_settings_seek_bar_night));
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), if (!style.parent.isNightMode()) R.drawable.seek_bar_round_bg_day else R.drawable.seek_bar_round_bg_night));
    }
}
