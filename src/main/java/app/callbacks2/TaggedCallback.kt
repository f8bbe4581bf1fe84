/*
 * Routes one object through several callback interfaces, and tag picks how each method casts and
 * calls delegate. accept, apply and test switch on tag, invoke delegate as the matching handler
 * type and send any unlisted tag to the else branch. onApplyWindowInsets and onComplete ignore
 * tag. A tag that does not match the delegate's real type fails with ClassCastException at the
 * cast.
 */
package app.callbacks2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.moloco.sdk.internal.publisher.v_2
import app.repository.UserActionHandler
import app.data.dao.RoomQueryFunction
import app.reader.ObserverAction
import app.reader.ResultHandler
import app.reader.CountWatcher
import app.reader.ReaderRxFunction
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import app.comment.CommentEventHandler
import app.comment.CommentRequestCallback
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate

/**
 * delegate must be the type the chosen tag expects, and the same instance can be passed wherever
 * any of the five interfaces is wanted.
 */
public class TaggedCallback(public val delegate: Any, public val tag: Int) : ValueConsumer<Any>, ValueMapper<Any, Any?>, ValuePredicate<Any>, OnCompleteListener<Any>, OnApplyWindowInsetsListener {
    public override fun accept(p1: Any) {
        // Tags 4 and 7, 8 and 9, 11 and 13, and 22 and 23 each share a handler type; any tag not
        // listed, such as 0, reaches CommentEventHandler.
        when (this.tag) {
            2 -> {
                ((this.delegate as UserActionHandler))(p1)
            }
            4 -> {
                ((this.delegate as ObserverAction))(p1)
            }
            7 -> {
                ((this.delegate as ObserverAction))(p1)
            }
            8 -> {
                ((this.delegate as ResultHandler))(p1)
            }
            9 -> {
                ((this.delegate as ResultHandler))(p1)
            }
            11 -> {
                ((this.delegate as CountWatcher))(p1)
            }
            13 -> {
                ((this.delegate as CountWatcher))(p1)
            }
            15 -> {
                ((this.delegate as ActionDispatcher)).invoke(p1)
            }
            19 -> {
                ((this.delegate as ReaderRxFunction))(p1)
            }
            21 -> {
                ((this.delegate as CommentEventHandler))(p1)
            }
            22 -> {
                ((this.delegate as CommentRequestCallback))(p1)
            }
            23 -> {
                ((this.delegate as CommentRequestCallback))(p1)
            }
            25 -> {
                ((this.delegate as CommentEventHandler))(p1)
            }
            26 -> {
                ((this.delegate as CommentEventHandler))(p1)
            }
            else -> {
                ((this.delegate as CommentEventHandler))(p1)
            }
        }
    }

    public override fun apply(p1: Any): Any? {
        // Returns the delegate's result unchanged. Tag 3 expects a TaggedFunction, and an unlisted
        // tag such as 2 treats delegate as RoomQueryFunction.
        when (this.tag) {
            0 -> {
                return ((this.delegate as UserActionHandler))(p1)
            }
            1 -> {
                return ((this.delegate as UserActionHandler))(p1)
            }
            3 -> {
                return ((this.delegate as TaggedFunction))(p1)
            }
            6 -> {
                return ((this.delegate as ObserverAction))(p1)
            }
            14 -> {
                return ((this.delegate as MissionPredicateMapper))(p1)
            }
            18 -> {
                return ((this.delegate as ReaderRxFunction))(p1)
            }
            20 -> {
                return ((this.delegate as MissionPredicateMapper))(p1)
            }
            24 -> {
                return ((this.delegate as MissionPredicateMapper))(p1)
            }
            27 -> {
                return ((this.delegate as MissionPredicateMapper))(p1)
            }
            else -> {
                return ((this.delegate as RoomQueryFunction))(p1)
            }
        }
    }

    public override fun onApplyWindowInsets(p1: View, p2: WindowInsetsCompat): WindowInsetsCompat {
        val view: View = this.delegate as View
        // Reads the insets for the type mask 647, then pads the view left, right and bottom with
        // them while forcing the top padding to 0.
        val value: androidx.core.graphics.Insets = p2.getInsets(647)
        view.setPadding(value.left, 0, value.right, value.bottom)
        // Returning CONSUMED stops these insets from being dispatched further to child views.
        return WindowInsetsCompat.CONSUMED
    }

    public override fun onComplete(p1: Task<Any>) {
        when (this.tag) {
            else -> {
                // The value is stored only when p1 succeeded. It is read from delegate cast to
                // Task rather than from p1, and it must be a ReviewInfo or the cast throws.
                if (p1.isSuccessful) {
                    v_2.reviewInfo = (this.delegate as Task<*>).getResult() as ReviewInfo
                }
            }
        }
    }

    public override fun test(p1: Any): Boolean {
        // Every branch calls delegate as MissionPredicateMapper and casts its result to Boolean,
        // so a non-Boolean result throws ClassCastException.
        when (this.tag) {
            5 -> {
                return ((this.delegate as MissionPredicateMapper))(p1) as Boolean
            }
            12 -> {
                return ((this.delegate as MissionPredicateMapper))(p1) as Boolean
            }
            else -> {
                return ((this.delegate as MissionPredicateMapper))(p1) as Boolean
            }
        }
    }
}
