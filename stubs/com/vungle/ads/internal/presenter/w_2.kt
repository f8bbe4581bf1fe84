package com.vungle.ads.internal.presenter

import android.content.DialogInterface

/** Stand-in of the Vungle SDK's ad presenter (the SDK is not served): a button of its dialog closes it. */
class w_2 {
    companion object {
        @JvmStatic
        fun a(presenter: w_2, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
