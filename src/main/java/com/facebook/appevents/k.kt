package com.facebook.appevents

import android.content.Context
import android.content.SharedPreferences
import androidx.viewpager2.widget.ViewPager2
import com.elritix.common.exception.ResolvedErrorException
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lorrefen.freenovel.R

/**
 * The app's shared preference stores (not the Facebook SDK's API). FreeNovelApp sets each one at
 * start-up, before the first read.
 */
object k {
    /** The app's main preferences (account and first-run flags, attribution ids). */
    lateinit var mainPreferences: SharedPreferences

    /** Player and reader settings ("player_voice", "flip_animation"). */
    lateinit var settingsPreferences: SharedPreferences

    /** Player and reader settings ("player_voice", "player_speed", "flip_animation"). */
    lateinit var mPreferences2: SharedPreferences

    /** Push tokens ("fcm_token", "hw_push_token"). */
    lateinit var mPreferences: SharedPreferences

    /**
     * The text shown for a failed request: the network-failure text for a network error, the
     * common error text for the other client-side (negative) codes or an empty message, else the
     * server's [message].
     */
    @JvmStatic
    fun errorText(context: Context, code: Int, message: String?): String = when {
        code == ResolvedErrorException.ERROR_NETWORK -> context.getString(R.string.toast_network_fail)
        code < 0 || message.isNullOrBlank() -> context.getString(R.string.error_content_common)
        else -> message
    }

    /** Notes that the user has signed in with or bound an account (read by the settings' sync row). */
    @JvmStatic
    fun markAccountBound() = mainPreferences.edit().putBoolean("haven_bind_account", true).apply()

    /** Saves the user's audio progress: book, chapter and position (ms) in the chapter. */
    @JvmStatic
    fun saveAudioProgress(userId: Int, bookId: Int, chapterId: Long, position: Long) {
        mPreferences2.edit()
            .putInt("audio_book_id_$userId", bookId)
            .putInt("audio_chapter_id_$userId", chapterId.toInt())
            .putLong("audio_position_$userId", position)
            .apply()
    }

    /** The user's saved audio progress (book, chapter, position); book 0 when nothing is saved. */
    @JvmStatic
    fun audioProgress(userId: Int): Triple<Int, Int, Long> = Triple(
        mPreferences2.getInt("audio_book_id_$userId", 0),
        mPreferences2.getInt("audio_chapter_id_$userId", 0),
        mPreferences2.getLong("audio_position_$userId", 0L),
    )

    /** Makes [indicator] follow the pages of [viewPager]: scrolling, selection and scroll state. */
    @JvmStatic
    fun bindIndicator(viewPager: ViewPager2, indicator: MagicIndicator) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)
        })
    }
}
