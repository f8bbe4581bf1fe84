/*
 * Packs an opcode, a target, a payload and an int index into one Runnable, which lets one class
 * carry many unrelated deferred calls. run() switches on the opcode, casts target and payload to
 * the types that branch expects, and passes index as that branch's int argument, such as a request
 * code, an item position, a user id or a listener flag. The fields are fixed at construction, so
 * each caller must pair an opcode with matching objects; a mismatch only shows up inside run() as
 * a ClassCastException. The branches cover activity-result delivery, centring a list item,
 * listener fan-out and writing favourites to a database.
 */
package androidx.activity

import androidx.media3.exoplayer.drm.DrmSessionEventListener as EventCollector
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.e2
import com.inmobi.media.va_2
import com.inmobi.media.xi
import com.unity3d.ads.InitializationListener
import com.unity3d.services.core.properties.SdkProperties
import com.elritix.data.database.AppDatabase
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ResultHolder
import app.data.dao.ProgressDao
import app.data.dao.SetFavoriteFunction
import app.book.entity.BookLibraryEntity
import com.google.android.exoplayer2.util.ListenerSet.Event as EventAction
import eventset.ListenerEntry
import group.deny.snsauth.UserStore
import androidx.media3.common.util.ListenerSet.Event as EventInvoker
import listenerset.ListenerHolder
import app.home.more.DatabaseProvider
import androidx.activity.result.ActivityResultRegistry
import androidx.media3.exoplayer.drm.DrmSessionEventListener as AuthOwner
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as PeriodId
import java.util.concurrent.CopyOnWriteArraySet
import net.lorrefen.freenovel.app.reader.new_refactor.manager.CenterLayoutManager

public class n_2 : Runnable {

    /**
     * Picks the branch in run(); 0 to 13 each have their own branch, and every other value goes to
     * the else branch.
     */
    public val opcode: Int

    /**
     * Receiver of the call; its real type depends on opcode, for example an ActivityResultRegistry
     * for 0 and 1 or a layout manager for 13.
     */
    public val target : Any?

    public val payload: Any?

    public val index: Int

    /**
     * Fixes opcode 13 so run() centres the item at index; the manager argument is not stored.
     */
    public constructor(layoutManager: RecyclerView.LayoutManager, index: Int, manager: CenterLayoutManager, recyclerView: EpoxyRecyclerView) {
        this.opcode = 13
        this.target = layoutManager
        this.index = index
        this.payload = recyclerView
    }

    /**
     * General form for any opcode; it differs from the next constructor only in where index and
     * payload sit in the parameter list, which keeps the two signatures distinct.
     */
    public constructor(target: Any?, index: Int, payload: Any?, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.index = index
        this.payload = payload
    }

    public constructor(target: Any?, payload: Any?, index: Int, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.payload = payload
        this.index = index
    }

    override fun run() {
        val ordinal : Int = this.opcode

        when (ordinal) {
            8 -> com.vungle.ads.internal.util.i_2.a(this.target as com.vungle.ads.internal.util.j?, this.payload as Bitmap?, this.index)
            12 -> va_2.a(this.target as xi?, this.payload as va_2?, this.index)
            13 -> {
                // Centres the child at index in the horizontal visible area. If that child has no
                // view yet, the list first jumps so it sits at the start edge, which needs a
                // LinearLayoutManager and throws for any other manager type. The second lookup can
                // still return null until the next layout pass, and in that case nothing is
                // scrolled.
                var popup : androidx.recyclerview.widget.RecyclerView.LayoutManager = this.target as androidx.recyclerview.widget.RecyclerView.LayoutManager
                var centerView : EpoxyRecyclerView = this.payload as EpoxyRecyclerView
                
                var offset: Int = 0
                var child: View? = popup.findViewByPosition(this.index)
                if (child == null) {
                    (popup as LinearLayoutManager).scrollToPositionWithOffset(this.index, 0)
                    child = popup.findViewByPosition(this.index)
                }
                
                if (child != null) {
                    // Vertical lists get offset 0, so the scrollBy below does nothing.
                    if (!popup.canScrollHorizontally()) {
                        offset = 0
                    } else {
                        // Distance from the child's centre to the centre of the visible area
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // Margins are added to the decorated edges so the child's centre includes
                        // them.
                        val left = popup.getDecoratedLeft(child) - params.leftMargin
                        val right = popup.getDecoratedRight(child) + params.rightMargin
                        val start = popup.paddingLeft
                        val end = popup.width - popup.paddingRight
                        val targetCenter = start + (end - start) / 2
                        val childCenter = left + (right - left) / 2
                        // Example: zero padding and width 1000 give targetCenter 500; a child
                        // spanning 100 to 300 has centre 200, so offset is 300 and scrollBy(-300,
                        // 0) moves the content right until that centre sits at 500.
                        offset = targetCenter - childCenter
                    }
                    
                    centerView.scrollBy(-offset, 0)
                }
            }
            // Delivers a result that the contract produced without launching anything; index is
            // the request code.
            0 -> {
                val requestCode : Int = this.index
                val switch : ActivityResultRegistry = this.target as ActivityResultRegistry
                val mPendingResults   = this.payload as ResultHolder<*>
                
                val lastResult  = mPendingResults.value
                // The registry drops a request code with no registered key, parks the result for a
                // later registration when no callback is live, and otherwise calls the callback
                // once, only while the key is still marked as launched.
                switch.dispatchResult(requestCode, lastResult)
            }
            1 -> {
                val requestCode : Int = this.index
                val switch : ActivityResultRegistry = this.target as ActivityResultRegistry
                // A failed IntentSender launch is reported as result code 0, the cancelled code,
                // on an Intent with the intent-sender request action and the exception in an
                // extra, so the caller's callback receives a cancelled result instead of an error.
                val mPendingResults   = this.payload as IntentSender.SendIntentException?
                
                val lastResult  = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", mPendingResults)
                switch.dispatchResult(requestCode, 0, lastResult)
            }
            // Forwards index and the optional bundle to the scroll-percentage callback.
            2 -> {
                val requestCode : Int = this.index
                val changed            = this.target as androidx.browser.customtabs.w_2
                val extras   = this.payload as Bundle?
                
                changed.onGreatestScrollPercentageIncreased(requestCode, extras)
            }
            // index becomes the result code and payload the data passed to the diagnostics
            // callback.
            3 -> {
                val requestCode : Int = this.index
                val mPendingResults   = this.target as androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
                mPendingResults.onResultReceived(requestCode, this.payload)
            }
            4 -> {
                val requestCode : Int = this.index
                val placer            = this.target as MaxAdPlacer?
                val entries  = this.payload as Collection<*>?
                MaxAdPlacer.b(placer, requestCode, entries)
            }
            5 -> {
                // index is passed on as the third argument of onDrmSessionAcquired.
                val requestCode : Int = this.index
                val sources            = this.target as EventCollector
                // first is the window index and second the period id; the period id may be null.
                val parameters         = this.payload as Pair<*, *>
                
                sources
                    .onDrmSessionAcquired(parameters.first as Int, parameters.second as PeriodId?, requestCode)
            }
            6 -> {
                val requestCode : Int = this.index
                val switch            = this.target as InitializationListener?
                val mPendingResults   = this.payload as String?
                
                SdkProperties.d(switch, requestCode, mPendingResults)
            }
            // Notifies every holder that is not released. Iterating a CopyOnWriteArraySet walks a
            // snapshot, so listeners added or removed inside invoke do not change this pass. An
            // index of -1 records no flag, but the listener is still called, and notified is set
            // before the call.
            7 -> {
                val requestCode : Int = this.index
                val switch            = this.target as CopyOnWriteArraySet<ListenerHolder<Any>>
                val mPendingResults   = this.payload as EventInvoker<Any>
                
                for (holder in switch) {
                    if (!holder.released) {
                        if (requestCode != -1) {
                            holder.flags.add(requestCode)
                        }
                        holder.notified = true
                        mPendingResults.invoke(holder.listener)
                    }
                }
            }
            // Reads the window index and period id from the dispatcher when run() executes and
            // passes them, with index as the third argument, to the listener held in payload.
            9 -> {
                val requestCode : Int = this.index
                val switch            = this.target as EventDispatcher
                val id = switch.windowIndex
                val periodId = switch.mediaPeriodId
                (this.payload as AuthOwner).onDrmSessionAcquired(id, periodId, requestCode)
            }
            10 -> {
                val requestCode : Int = this.index
                // target holds book ids as numbers and index is the user id; an empty list writes
                // nothing and queues nothing.
                val switch            = this.target as ArrayList<*>
                val mPendingResults   = this.payload as UserStore
                
                switch.forEachIndexed { position, item ->
                    val bookId: Int = (item as Number).toInt()
                    // Earlier entries get the higher sort value
                    val sortOrder: Int = switch.size - position
                    // The database and DAO are fetched again for every id, and an entry that is
                    // not a Number makes the cast above throw.
                    val database = (mPendingResults.target as DatabaseProvider).wrapped as AppDatabase
                    val bookLibraryDao: ProgressDao = database.getShelfOpDao()
                    
                    // A book with no row yet gets a new favourite entry. An existing row is
                    // updated instead. Both store the current time in epoch seconds plus sortOrder.
                    if (bookLibraryDao.loadProgress(requestCode, bookId) == null) {
                        val book = BookLibraryEntity()
                        book.bookId = bookId
                        book.uid = requestCode
                        book.favorite = true
                        book.favTime = System.currentTimeMillis() / 1000L + sortOrder
                        database.getShelfOpDao().saveProgress(book)
                    } else {
                        val dao: ProgressDao = database.getShelfOpDao()
                        val now = System.currentTimeMillis() / 1000L + sortOrder
                        // Updates the existing row through Room's blocking helper on the DAO's
                        // database, with SetFavoriteFunction carrying the book id, user id and
                        // time.
                        androidx.room.util.performBlocking(dao.database, false, true, SetFavoriteFunction(bookId, requestCode, now))
                    }
                    // An add (op 0) is queued for the shelf sync for every book, whichever path ran.
                    mPendingResults.enqueue(requestCode, bookId, 0)
                }
            }
            11 -> e2.a(this.target as e2?, this.payload as xi?, this.index)
            else -> {
                // Reached for any opcode without its own branch; it runs the same fan-out as
                // opcode 7, but over ListenerEntry holders with an EventAction.
                val requestCode : Int = this.index
                val listeners           = this.target as CopyOnWriteArraySet<ListenerEntry<Any>>
                val action              = this.payload as EventAction<Any>
                
                for (entry in listeners) {
                    if (!entry.released) {
                        if (requestCode != -1) {
                            entry.flags.add(requestCode)
                        }
                        entry.notified = true
                        action.invoke(entry.listener)
                    }
                }
            }
        }
    }
}
