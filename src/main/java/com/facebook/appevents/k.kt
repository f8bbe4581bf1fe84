package com.facebook.appevents

import android.content.SharedPreferences

/**
 * The app's shared preference stores (not the Facebook SDK's API). Nothing in the sources assigns
 * them: app start-up has to set each one before the first read.
 */
object k {
    /** The app's main preferences (account and first-run flags, attribution ids). */
    lateinit var b: SharedPreferences

    /** Player and reader settings ("player_voice", "flip_animation"). */
    lateinit var c_4: SharedPreferences

    /** Player and reader settings ("player_voice", "player_speed", "flip_animation"). */
    lateinit var mPreferences2: SharedPreferences

    /** Push tokens ("fcm_token", "hw_push_token"). */
    lateinit var mPreferences: SharedPreferences
}
