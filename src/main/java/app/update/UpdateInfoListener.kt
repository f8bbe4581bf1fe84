package app.update

import androidx.compose.runtime.snapshots.p_2
import com.google.android.gms.tasks.OnSuccessListener

/** The in-app update check's result handler (moved as it is from app.comment.CallbackAdapter). */
class UpdateInfoListener(val target: Any) : OnSuccessListener<Any?> {
    override fun onSuccess(value: Any?) {
        (target as p_2).invoke(value)
    }
}
