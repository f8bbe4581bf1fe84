package app.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import net.lorrefen.freenovel.R

class LoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    private lateinit var mTextView: TextView
    var text: String? = null

    /** Told, when the dialog is closed through dismiss(shown), whether what it waited for came. */
    var callback: ((Boolean) -> Any?)? = null

    init {
        // Back can dismiss the dialog, but a tap outside cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        mTextView = findViewById(R.id.dialog_loading_text)
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * The text is applied after super.show(), because mTextView only exists once onCreate has run;
     * setting text after show has no effect until the next show.
     */
    override fun show() {
        super.show()
        text?.let {
            mTextView.text = it
        }
    }

    /** Closes the dialog and tells the callback whether what it waited for was shown. */
    fun dismiss(shown: Boolean) {
        dismiss()
        callback?.invoke(shown)
    }
}
