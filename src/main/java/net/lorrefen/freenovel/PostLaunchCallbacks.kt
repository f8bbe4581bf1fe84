/*
 * One class serves three roles: an Rx Function that returns a main-thread scheduler, a
 * window-insets listener that pads a view, and a task-completion listener. On completion, it sets
 * the show_app_store_dia preference and clears v_2's reviewManager and reviewInfo. kind affects
 * only the type that apply expects its argument to be.
 */
package net.lorrefen.freenovel

import android.os.Looper
import android.view.View
import androidx.core.content.edit
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moloco.sdk.internal.publisher.v_2
import scheduling.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * kind picks which role an instance plays. In apply, 2 expects a Callable and any other value
 * expects a Scheduler.
 */
class PostLaunchCallbacks(val kind: Int) : OnCompleteListener<Void>, OnApplyWindowInsetsListener, Function<Any, Any> {

    // Both branches hand out a main-thread scheduler that posts asynchronous messages.
    override fun apply(value: Any): Any {
        when (kind) {
            2 -> {
                // The cast only checks the argument's type; the value is otherwise unused, and a
                // mismatch throws ClassCastException.
                value as Callable<*>
                return AndroidSchedulers.from(Looper.getMainLooper(), true)
            }
            else -> {
                value as Scheduler
                return AndroidSchedulers.from(Looper.getMainLooper(), true)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Reads the combined insets for the type mask 647.
        val insets = windowInsets.getInsets(647)
        // The top padding is left at 0 so the view extends under the top inset, while the left,
        // right and bottom insets become padding.
        view.setPadding(insets.left, 0, insets.right, insets.bottom)
        // Returns the insets unconsumed, so they are passed on unchanged.
        return windowInsets
    }

    override fun onComplete(task: Task<Void>) {
        // The core-ktx edit block applies asynchronously by default.
        com.facebook.appevents.k.mainPreferences.edit {
            putBoolean("show_app_store_dia", true)
        }
        v_2.reviewManager = null
        v_2.reviewInfo = null
    }
}
