/*
 * Runs tap, double-tap, long-press and fling recognition over each touch event that a RecyclerView
 * offers to its item-touch listeners, and keeps all gesture state on a ReaderGestureDetector. Each
 * event is first added to the detector's velocity tracker and reduced to a focus point, the
 * average of the pointers still down. The masked action then decides which flags to flip, which
 * handler messages to post or cancel, and which listener callback to fire. Messages 1 and 2 are
 * posted on down and are cancelled by movement beyond the slop, by a second pointer, by up or by
 * cancel. Returning true claims the rest of the gesture for this listener.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import android.view.VelocityTracker
import androidx.recyclerview.widget.RecyclerView

class GestureInterceptor(
    val gestureState: io.reactivex.internal.operators.single.n_2
) : RecyclerView.OnItemTouchListener {
    /**
     * Ignored, so the detector keeps its state even when a child asks the RecyclerView to stop
     * intercepting.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * Does nothing, so once onInterceptTouchEvent returns true, the later events of that gesture
     * no longer reach the detector.
     */
    override fun onTouchEvent(
        rv: RecyclerView, e: MotionEvent
    ) {
    }

    override fun onInterceptTouchEvent(view: RecyclerView, ev: MotionEvent): Boolean {
        val detector = gestureState.b as ReaderGestureDetector
        val tapTimeout = ReaderGestureDetector.tapTimeout
        val doubleTapTimeout = ReaderGestureDetector.doubleTapTimeout
        val listener = detector.listener
        val handler = detector.handler
        val action = ev.action
        // The tracker is created here when needed and recycled on up and on cancel, so each
        // gesture starts with a fresh one.
        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain()
        }
        val velocityTracker = detector.velocityTracker!!
        velocityTracker.addMovement(ev)
        val actionMasked = action and MotionEvent.ACTION_MASK
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) ev.actionIndex else -1
        val pointerCount = ev.pointerCount
        // Focus point is the average of all pointers except the one going up
        var sumX = 0.0f
        var sumY = 0.0f
        for (index in 0 until pointerCount) {
            if (skipIndex != index) {
                sumX += ev.getX(index)
                sumY += ev.getY(index)
            }
        }
        // A lifting pointer is left out of both the sums and the count: with pointers at x=100 and
        // x=300 and index 1 going up, focusX is 100/1 = 100, not 200.
        val divisor = (if (pointerUp) pointerCount - 1 else pointerCount).toFloat()
        val focusX = sumX / divisor
        val focusY = sumY / divisor
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                var handled = false
                val doubleTapListener = detector.doubleTapListener
                if (doubleTapListener != null) {
                    // A pending message 3 means one posted by an earlier down is still waiting
                    // within doubleTapTimeout; it is removed here either way, and whether it was
                    // there decides if this down can finish a double tap.
                    val hadTapMessage = handler.hasMessages(3)
                    if (hadTapMessage) {
                        handler.removeMessages(3)
                    }
                    val currentDownEvent = detector.currentDownEvent
                    val previousUpEvent = detector.previousUpEvent
                    // A double tap needs a previous down and up, the pending message, no exit from
                    // the bigger tap region in the previous gesture, and this down arriving within
                    // doubleTapTimeout of the previous up.
                    if (currentDownEvent != null && previousUpEvent != null && hadTapMessage &&
                        detector.alwaysInBiggerTapRegion &&
                        ev.eventTime - previousUpEvent.eventTime <= doubleTapTimeout
                    ) {
                        // currentDownEvent still holds the previous gesture's down at this point
                        // and is only replaced further on; offsets of 10 px and 20 px give 500,
                        // which must be below doubleTapSlopSquare.
                        val deltaX = currentDownEvent.x.toInt() - ev.x.toInt()
                        val deltaY = currentDownEvent.y.toInt() - ev.y.toInt()
                        if (deltaY * deltaY + deltaX * deltaX < detector.doubleTapSlopSquare) {
                            detector.inDoubleTap = true
                            // Kotlin's `or` does not short-circuit, so both callbacks run, and
                            // their combined result becomes this method's return value.
                            handled = doubleTapListener.onDoubleTap(currentDownEvent) or doubleTapListener.onDoubleTapEvent(ev)
                        } else {
                            // The taps are too far apart for a double tap, so this down starts a
                            // new wait of its own.
                            handler.sendEmptyMessageDelayed(3, doubleTapTimeout.toLong())
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(3, doubleTapTimeout.toLong())
                    }
                }
                detector.lastX = focusX
                detector.downX = focusX
                detector.lastY = focusY
                detector.downY = focusY
                // The old copy is recycled before it is replaced, because MotionEvent.obtain
                // returns a pooled copy that has to be released.
                detector.currentDownEvent?.recycle()
                val downEvent = MotionEvent.obtain(ev)
                detector.currentDownEvent = downEvent
                detector.alwaysInTapRegion = true
                detector.alwaysInBiggerTapRegion = true
                detector.stillDown = true
                detector.inLongPress = false
                detector.ignoreNextUpEvent = false
                detector.deferConfirmSingleTap = false
                // Both times are measured from the down event's own downTime: message 1 at
                // downTime plus tapTimeout, and message 2, only when long press is enabled,
                // tapTimeout plus longPressTimeout after it.
                if (detector.isLongpressEnabled) {
                    handler.removeMessages(2)
                    handler.sendEmptyMessageAtTime(2, downEvent.downTime + tapTimeout + ReaderGestureDetector.longPressTimeout)
                }
                handler.sendEmptyMessageAtTime(1, downEvent.downTime + tapTimeout)
                // The result of onDown is dropped; only a double-tap result is returned for a
                // down.
                listener.onDown(ev)
                return handled
            }
            MotionEvent.ACTION_UP -> {
                detector.stillDown = false
                // The up is copied so that it becomes previousUpEvent, which the next down uses
                // for its double-tap timing check.
                val currentUpEvent = MotionEvent.obtain(ev)
                val handled: Boolean
                // Exactly one branch runs, in this order: double tap, long press, a tap that never
                // left the slop, then a fling or a slow swipe.
                if (detector.inDoubleTap) {
                    handled = detector.doubleTapListener!!.onDoubleTapEvent(ev)
                } else if (detector.inLongPress) {
                    handler.removeMessages(3)
                    detector.inLongPress = false
                    handled = false
                } else if (detector.alwaysInTapRegion && !detector.ignoreNextUpEvent) {
                    handled = listener.onSingleTapUp(ev)
                    // deferConfirmSingleTap is only ever cleared in this method, so
                    // onSingleTapConfirmed is sent here only if other code set the flag while the
                    // finger was down.
                    if (detector.deferConfirmSingleTap) {
                        detector.doubleTapListener?.onSingleTapConfirmed(ev)
                    }
                } else {
                    val pointerId = ev.getPointerId(0)
                    // Velocities are in pixels per second, capped at maximumFlingVelocity and read
                    // for the first pointer only; either axis above minimumFlingVelocity counts as
                    // a fling.
                    velocityTracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                    val velocityY = velocityTracker.getYVelocity(pointerId)
                    val velocityX = velocityTracker.getXVelocity(pointerId)
                    if (Math.abs(velocityY) > detector.minimumFlingVelocity || Math.abs(velocityX) > detector.minimumFlingVelocity) {
                        handled = listener.onFling(detector.currentDownEvent, ev, velocityX, velocityY)
                    } else {
                        // A slow leftward swipe on the last page also triggers the next-page action
                        val downEvent = detector.currentDownEvent!!
                        val nextPageAction = listener.nextPageAction
                        val deltaX = downEvent.x - ev.x
                        // deltaX is down minus up, so a positive value means a move to the left:
                        // down at x=400 and up at x=320 gives 80, which passes when the vertical
                        // change is under 80.
                        val swipedLeft = deltaX > 50.0f
                        val mostlyHorizontal = Math.abs(deltaX) > Math.abs(downEvent.y - ev.y)
                        handled = swipedLeft && mostlyHorizontal &&
                            ReaderScrollUtil.invokeIfAtEnd(nextPageAction, listener.recyclerView, listener.scrolling)
                    }
                }
                // This cleanup runs after every branch: the tracker is released so the next down
                // gets a new one, and messages 1 and 2 are cancelled while message 3 is left
                // pending.
                detector.previousUpEvent?.recycle()
                detector.previousUpEvent = currentUpEvent
                val tracker = detector.velocityTracker
                if (tracker != null) {
                    tracker.recycle()
                    detector.velocityTracker = null
                }
                detector.inDoubleTap = false
                detector.deferConfirmSingleTap = false
                handler.removeMessages(1)
                handler.removeMessages(2)
                return handled
            }
            MotionEvent.ACTION_MOVE -> {
                // During a long press every move is claimed, so the rest of the gesture goes to
                // this listener.
                if (detector.inLongPress) {
                    return true
                }
                val scrollX = detector.lastX - focusX
                val scrollY = detector.lastY - focusY
                if (detector.inDoubleTap) {
                    return detector.doubleTapListener!!.onDoubleTapEvent(ev)
                }
                if (detector.alwaysInTapRegion) {
                    val deltaX = (focusX - detector.downX).toInt()
                    val deltaY = (focusY - detector.downY).toInt()
                    // Squared integer distance from the down focus, so a move of 3 px and 4 px
                    // gives 25, which is compared with touchSlopSquare.
                    val distance = deltaY * deltaY + deltaX * deltaX
                    // Leaving the slop ends the tap: all pending messages are dropped, and lastX
                    // and lastY restart from this point.
                    if (distance > detector.touchSlopSquare) {
                        detector.lastX = focusX
                        detector.lastY = focusY
                        detector.alwaysInTapRegion = false
                        handler.removeMessages(3)
                        handler.removeMessages(1)
                        handler.removeMessages(2)
                    }
                    // Clearing alwaysInBiggerTapRegion at the same threshold means the next down
                    // cannot be the second tap of a double tap.
                    if (distance > detector.touchSlopSquare) {
                        detector.alwaysInBiggerTapRegion = false
                        return false
                    }
                } else if (Math.abs(scrollX) >= 1.0f || Math.abs(scrollY) >= 1.0f) {
                    detector.lastX = focusX
                    detector.lastY = focusY
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel drops every pending message and in-progress flag and releases the
                // tracker, which the next event creates again.
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.removeMessages(3)
                velocityTracker.recycle()
                detector.velocityTracker = null
                detector.inDoubleTap = false
                detector.stillDown = false
                detector.alwaysInTapRegion = false
                detector.alwaysInBiggerTapRegion = false
                detector.deferConfirmSingleTap = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                    return false
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger moves the down focus to the new average and ends any tap, double
                // tap or long press in progress.
                detector.lastX = focusX
                detector.downX = focusX
                detector.lastY = focusY
                detector.downY = focusY
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.removeMessages(3)
                detector.inDoubleTap = false
                detector.alwaysInTapRegion = false
                detector.alwaysInBiggerTapRegion = false
                detector.deferConfirmSingleTap = false
                detector.ignoreNextUpEvent = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                    return false
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining pointers become the new down focus, so later moves are measured
                // from their average.
                detector.lastX = focusX
                detector.downX = focusX
                detector.lastY = focusY
                detector.downY = focusY
                velocityTracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                val upIndex = ev.actionIndex
                val upPointerId = ev.getPointerId(upIndex)
                val upVelocityX = velocityTracker.getXVelocity(upPointerId)
                val upVelocityY = velocityTracker.getYVelocity(upPointerId)
                // Drop the tracked velocity when the remaining pointers move against the lifted one
                for (index in 0 until pointerCount) {
                    if (index != upIndex) {
                        val otherPointerId = ev.getPointerId(index)
                        // A negative dot product means opposite directions: the lifted pointer at
                        // (500, 0) px/s and another at (-300, 0) give -150000, so the tracker is
                        // cleared.
                        val dotX = velocityTracker.getXVelocity(otherPointerId) * upVelocityX
                        if (velocityTracker.getYVelocity(otherPointerId) * upVelocityY + dotX < 0.0f) {
                            velocityTracker.clear()
                            return false
                        }
                    }
                }
            }
        }
        // Any action that did not return earlier, including a move still inside the slop, is left
        // to the RecyclerView.
        return false
    }
}
