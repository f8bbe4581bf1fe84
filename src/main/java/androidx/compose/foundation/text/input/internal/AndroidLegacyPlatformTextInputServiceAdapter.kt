/*
 * Connects the older text-input service calls to a modifier node's text input session, and pushes
 * editor state changes to the platform input method. Starting input through h or b goes via k,
 * which launches a coroutine on the attached node and keeps its Job in b. d cancels that job and
 * clears the replay cache of the flow built by j. Once c holds session state, the methods c, a and
 * f forward cursor rectangles, layout geometry and new text values into it. The flow from j is
 * created lazily, and only when the handwriting flag f_2.a is true.
 */
package androidx.compose.foundation.text.input.internal

import android.graphics.Rect

import geometry.FloatRect

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import util.CommonUtils

import java.lang.ref.WeakReference

internal class AndroidLegacyPlatformTextInputServiceAdapter : f0_2() {
    /**
     * Created lazily by j. When d stops input, its replayed value is cleared but the flow itself
     * is kept.
     */
    var d: MutableSharedFlow<Unit>? = null

    /**
     * Job of the running input session. It is null when no session was started or when the node
     * was not attached.
     */
    var b: Job? = null

    /**
     * Session state used by c, a and f. This class never assigns it, so each of those methods does
     * nothing while it is null.
     */
    var c: h0_2? = null

    /**
     * Returns the cached flow, or creates one only when the handwriting flag is true. Otherwise it
     * returns null, so every caller must handle null. A replay of 1 keeps at most one stored value
     * for new collectors.
     */
    fun j(): MutableSharedFlow<Unit>? {
        val flow = this.d
        if (flow != null) {
            return flow
        }
        if (!androidx.compose.foundation.text.handwriting.f_2.a) {
            return null
        }
        val newFlow =
            MutableSharedFlow<Unit>(
                replay = 1,
                onBufferOverflow = BufferOverflow.DROP_LATEST,
            )
        this.d = newFlow
        return newFlow
    }

    /**
     * Wraps block and this adapter into the startInput$2 session body and launches it on the
     * node's scope. UNDISPATCHED runs the coroutine body on the calling thread until its first
     * suspension, so the session starts before k returns.
     */
    fun k(block: Function1<*, *>?) {
        val node = this.a
        // With no attached node, the call is ignored and any earlier job in b is left untouched.
        if (node == null) return
        val session = `AndroidLegacyPlatformTextInputServiceAdapter$startInput$2`(block, this, node, null)

        val modifierNode = node as LegacyAdaptingPlatformTextInputModifierNode
        // If the node reports n as false, nothing is launched and b is reset to null, so a later d
        // has nothing to cancel.
        if (modifierNode.n) {
            this.b =
                modifierNode.P0().launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = `LegacyAdaptingPlatformTextInputModifierNode$launchTextInputSession$1`(
                        modifierNode,
                        session,
                        null,
                    ),
                )
        } else {
            this.b = null
        }
    }

    /**
     * Cancels the running session before clearing b, then resets the replay cache so a later
     * collector of j's flow does not get a stale signal. Calling j here creates the flow if it did
     * not exist yet and the flag is set.
     */
    override fun d() {
        val job = this.b
        if (job != null) {
            job.cancel(null)
        }
        this.b = null
        this.j()?.resetReplayCache()
    }

    /**
     * Packs the value, options and both callbacks into the startInput$1 block, which k hands to
     * the session.
     */
    override fun h(
        value: androidx.compose.ui.text.input.b0_2,
        imeOptions: androidx.compose.ui.text.input.l_2,
        editCommand: Function1<*, *>,
        imeActionCallback: Function1<*, *>,
    ) {
        this.k(
            `AndroidLegacyPlatformTextInputServiceAdapter$startInput$1`(
                value,
                this,
                imeOptions,
                editCommand,
                imeActionCallback,
            ),
        )
    }

    /**
     * Starts a session with no block.
     */
    override fun b() {
        this.k(null)
    }

    /**
     * Rounds each edge to whole pixels, so (10.4, 20.6, …) becomes (10, 21, …), and stores the
     * result in state.l.
     */
    override fun c(cursorRect: FloatRect) {
        val state = this.c
        if (state != null) {
            val newRect =
                Rect(
                    CommonUtils.roundFloatToInt(cursorRect.left),
                    CommonUtils.roundFloatToInt(cursorRect.top),
                    CommonUtils.roundFloatToInt(cursorRect.right),
                    CommonUtils.roundFloatToInt(cursorRect.bottom),
                )

            state.l = newRect

            // Only bring the rect onscreen while no input connection is open.
            if (state.j.isEmpty()) {
                val newRect2 = state.l
                if (newRect2 != null) {
                    // Passes a new Rect copied from state.l rather than the stored instance.
                    state.a.requestRectangleOnScreen(Rect(newRect2))
                }
            }
        }
    }

    override fun a(
        value: androidx.compose.ui.text.input.b0_2,
        offsetMapping: androidx.compose.ui.text.input.u_2,
        textLayoutResult: androidx.compose.ui.text.o0_2,
        onTransform: Function1<*, *>,
        innerBounds: FloatRect,
        outerBounds: FloatRect,
    ) {
        val state = this.c
        if (state != null) {
            val controller = state.m
            // All five geometry fields are written under the controller's lock c, so a reader
            // holding the same lock sees one consistent set. controller.a() recomputes only when
            // flag e or d is set.
            synchronized(controller.c) {
                controller.j = value
                controller.l = offsetMapping
                controller.k = textLayoutResult
                controller.m = innerBounds
                controller.n = outerBounds
                if (controller.e || controller.d) {
                    controller.a()
                }
            }
        }
    }

    /**
     * Records newValue, pushes it to every live connection and clears cached geometry. It then
     * takes one of three paths: an equal value with a moved selection or composition sends
     * updateSelection; changed text, or an unchanged selection with a changed composition, calls
     * restartInput; anything else updates each live connection directly.
     */
    override fun f(
        oldValue: androidx.compose.ui.text.input.b0_2?,
        newValue: androidx.compose.ui.text.input.b0_2,
    ) {
        val state = this.c
        if (state == null) return

        // Set to 1 when the selection range or the composition differs from state.h. This has to
        // be checked before state.h is overwritten below.
        var selectionChanged = 0
        if (
            !androidx.compose.ui.text.q0_2.sameRange(
                state.h.b,
                newValue.b,
            ) || (state.h.c != newValue.c)
        ) {
            selectionChanged = 1
        }
        state.h = newValue

        // Connections are held weakly. Entries whose connection was collected are skipped here,
        // not removed.
        val size = state.j.size
        var i = 0
        while (i < size) {
            ((state.j[i] as WeakReference<*>).get() as l0_2?)
                ?.let { connection -> connection.g = newValue }
            i++
        }

        // The geometry set by a described the old value, so the controller holds nulls until a is
        // called again.
        val controller = state.m
        synchronized(controller.c) {
            controller.j = null
            controller.l = null
            controller.k = null
            controller.m = null
            controller.n = null
        }

        // For equal values, nothing is sent unless the selection or composition moved.
        if (oldValue == newValue) {
            if (selectionChanged == 0) {
                return
            }
            val inputMethodManager = state.b as b0_2
            val selectionStart = androidx.compose.ui.text.q0_2.start(newValue.b)
            val selectionEnd = androidx.compose.ui.text.q0_2.end(newValue.b)
            val composition = state.h.c
            // -1 marks that there is no composition. For example, a null composition with
            // selection 3..5 sends (3, 5, -1, -1).
            val composingRangeStart =
                composition?.let { range ->
                    androidx.compose.ui.text.q0_2.start(range.a)
                } ?: -1
            val composition2 = state.h.c
            val composingRangeEnd =
                composition2?.let { range ->
                    androidx.compose.ui.text.q0_2.end(range.a)
                } ?: -1
            inputMethodManager
                .a()
                .updateSelection(
                    inputMethodManager.a,
                    selectionStart,
                    selectionEnd,
                    composingRangeStart,
                    composingRangeEnd,
                )
        } else if (
            oldValue != null && (
                oldValue.a.b != newValue.a.b || (
                    androidx.compose.ui.text.q0_2.sameRange(
                        oldValue.b,
                        newValue.b,
                    ) && oldValue.c != newValue.c
                )
            )
        ) {
            // Reached when the text a.b differs, or when the selection is the same but the
            // composition differs. restartInput makes the input method start over with the view in
            // a.
            val inputMethodManager2 = state.b as b0_2
            inputMethodManager2.a().restartInput(inputMethodManager2.a)
        } else {
            // The remaining case, which includes a null oldValue. Each live connection with k set
            // gets the new value, extracted text from e_2.h when i is set (using its stored
            // request h), and the current selection and composition.
            var i = 0
            val size2 = state.j.size
            while (i < size2) {
                val connection = (state.j[i] as WeakReference<*>).get() as l0_2?
                if (connection != null) {
                    val textFieldValue = state.h
                    val inputMethodManager3 = state.b as b0_2
                    if (connection.k) {
                        connection.g = textFieldValue
                        if (connection.i) {
                            val extractedTextRequest = connection.h
                            val extractedText = e_2.h(textFieldValue)
                            inputMethodManager3
                                .a()
                                .updateExtractedText(
                                    inputMethodManager3.a,
                                    extractedTextRequest,
                                    extractedText,
                                )
                        }
                        val composition3 = textFieldValue.c
                        val selection = textFieldValue.b
                        val composingRangeStart2 =
                            composition3?.let { range ->
                                androidx.compose.ui.text.q0_2.start(range.a)
                            } ?: -1
                        val composition4 = textFieldValue.c
                        val composingRangeEnd2 =
                            composition4?.let { range ->
                                androidx.compose.ui.text.q0_2.end(range.a)
                            } ?: -1
                        val selectionStart2 = androidx.compose.ui.text.q0_2.start(selection)
                        val selectionEnd2 = androidx.compose.ui.text.q0_2.end(selection)
                        inputMethodManager3
                            .a()
                            .updateSelection(
                                inputMethodManager3.a,
                                selectionStart2,
                                selectionEnd2,
                                composingRangeStart2,
                                composingRangeEnd2,
                            )
                    }
                }
                i++
            }
        }
    }
}
