/*
 * Groups several unrelated callback interfaces in one class, and the kind passed at construction
 * picks the branch in the methods that switch on it. It maps a Throwable to either a MessageInfo
 * or a Resource wrapping an ApiError, sets grid span sizes for Epoxy models, pads a view from
 * window insets, and pairs a WelfareSign with Benefits into a MissionPage. The consumer and
 * consent-failure callbacks do nothing.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.airbnb.epoxy.EpoxyModel
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import app.func.Combiner
import app.func.ValueConsumer
import app.func.ValueMapper
import app.repository.TextUtils2
import app.model.Benefits
import app.model.MessageInfo
import models.WelfareSign
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.rewards.mission.MissionPage
import state.ApiError
import state.Resource

/** Shared callbacks; [kind] selects which behaviour a method runs. */
class ReplyCallbacks(val kind: Int) : ValueMapper<Throwable, Any>, EpoxyModel.SpanSizeOverrideCallback,
    OnApplyWindowInsetsListener, ValueConsumer<MessageInfo>,
    ConsentInformation.OnConsentInfoUpdateFailureListener, Combiner<WelfareSign, Benefits, MissionPage> {

    /**
     * The owner argument is not stored; this constructor only sets kind to 11, which falls into
     * the else branch of apply(Throwable) and getSpanSize.
     */
    constructor(owner: ErrorConsumer) : this(11)

    /**
     * This does not depend on kind: each call builds a new MissionPage from its two inputs.
     */
    override fun apply(checkIn: WelfareSign, mission: Benefits): MissionPage = MissionPage(checkIn, mission)

    /**
     * Both branches do the same thing: left, right and bottom padding come from the insets for the
     * mask passed to getInsets, top padding is set to 0, and the insets object is returned as
     * received rather than consumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (kind) {
            10 -> {
                val i = insets.getInsets(647)
                v.setPadding(i.left, 0, i.right, i.bottom)
                insets
            }
            else -> {
                val i = insets.getInsets(647)
                v.setPadding(i.left, 0, i.right, i.bottom)
                insets
            }
        }

    override fun accept(t: MessageInfo) {}

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // A failed consent update is ignored.
    }

    /**
     * Kinds 0 and 1 return a MessageInfo, while kind 8, kind 19 and all other kinds return a
     * Resource, so callers must know which kind they built. Kinds 0 and 1 call toResolvedError
     * twice, once for code and once for desc.
     */
    override fun apply(it: Throwable): Any =
        when (kind) {
            0 -> MessageInfo(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc)
            1 -> MessageInfo(app.dispatch.ErrorHandler.toResolvedError(it).code, app.dispatch.ErrorHandler.toResolvedError(it).desc)
            // Kind 8 ignores the throwable and always reports code 0.
            8 -> Resource<Any>(ApiError(0, ""))
            // Kind 19 resolves the error once and copies its code and desc into the ApiError.
            19 -> app.dispatch.ErrorHandler.toResolvedError(it).let { error -> Resource<Any>(ApiError(error.code, error.desc)) }
            else -> Resource<Any>(ApiError(TextUtils2.errorCodeOf(it, "it", it), TextUtils2.descriptionOf("desc", it)))
        }

    /**
     * Each kind picks one layout rule of HomeController's grid of 6: headers, list rows and
     * sections take the full width (6), grid books a third (2); any kind outside 3 to 6 uses the
     * default span size.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        when (kind) {
            // Only kind 4 differs and returns 2. Kinds 3, 5 and 6 and every other kind return 6,
            // and none of the three arguments is read.
            3 -> 6
            4 -> 2
            5 -> 6
            6 -> 6
            else -> 6
        }
}
