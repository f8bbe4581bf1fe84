/*
 * Wraps one object in `target` and exposes it through many unrelated interfaces. Almost every
 * method casts `target` to the one type it needs and delegates to it, so a call only succeeds on
 * an instance built around that type; otherwise the cast throws. `onClick` and `accept` also
 * branch on `kind` to choose between wrapped types. The methods fall into groups: RxJava and
 * Retrofit adapters, ASN.1 encoders writing into a shared byte buffer, blocking Room writes
 * through an `AppDatabase`, Coil memory-cache lookup and key building, and menu and window-insets
 * callbacks.
 */
package group.deny.snsauth

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.x1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.g0_2
import androidx.core.view.k1_2
import androidx.core.view.v1_2
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import androidx.work.impl.model.DbOperation
import cl.LocalStore
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.size.Scale
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w0_2
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.UserVipOwnerModel
import app.repository.TableAction
import app.home.more.DatabaseProvider
import group.deny.free.widgets.AreaClickView
import app.data.dao.EntityWriteAction
import app.data.dao.SkuWriteAction
import app.data.dao.ConnectionAction2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects
import java.util.Optional
import java.util.WeakHashMap
import app.book.entity.HistoryOpEntity
import app.book.entity.ProgressEntity
import app.book.entity.RecordStateEntity
import app.book.entity.UserEntity
import billing.ProductItem
import org.spongycastle.asn1.ASN1Encodable
import org.spongycastle.asn1.ASN1OutputStream
import org.spongycastle.asn1.ASN1Primitive
import org.spongycastle.asn1.DEROutputStream
import org.spongycastle.asn1.DLOutputStream
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import callbacks.AreaClickListener
import data.CommentDetailReplyTitle as CommentSortOption
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogFragment
import net.lorrefen.freenovel.app.rewards.mission.MissionCallback
import okhttp3.ResponseBody
import app.model.Comment
import app.model.PaymentChannel
import retrofit2.Call
import actiondialog.UserActionCoverDialog
import wb.r_2
import config.AppConfig

// One class serves many roles; `kind` selects the behaviour and `target` holds the wrapped object.
public open class StoreContext(

    public val target: Any?,

    public val kind: Int,

    ) : androidx.datastore.core.a_2<Any?>, SingleObserver<Any?>, g0_2, AreaClickListener, EpoxyOnItemClickListener, MissionCallback, net.lorrefen.freenovel.widgets.TextSwitchListener, x1_2, org.chromium.net.c_2, retrofit2.CallAdapter<Any?, Any?>, retrofit2.Converter<Any?, Any?>, LocalStore, RemoteCall<Any?, Any?> {

    /**
     * Wraps the image loader with kind 8 and does not keep `requestService`; `getCachedBitmap` and
     * `createMemoryCacheKey` read from this loader.
     */
    public constructor(imageLoader: coil.i_2, requestService: io.ktor.client.plugins.api.c_2) : this(imageLoader, 8)

    /**
     * Kind 3 wraps the corruption handler that `f` invokes.
     */
    public constructor(produceNewData: (CorruptionException) -> Any?) : this(produceNewData, 3)

    /**
     * Builds the target from the kind alone: kind 20 gets `p7.o_2(500L)`, and every other kind
     * gets `r_2(10)`.
     */
    public constructor(kind: Int) : this(
        when (kind) {
            20 -> p7.o_2(500L)
            else -> r_2(10)
        },
        kind
    )

    /**
     * Wraps the result of `n2.g_2(view)` rather than the view itself, with kind 11.
     */
    public constructor(view: TextView) : this(n2.g_2(view), 11)

    /**
     * The SingleObserver callbacks are forwarded to a CompletableObserver, so a Single can drive a
     * Completable consumer.
     */
    override fun onError(e: Throwable) { (target as CompletableObserver).onError(e) }

    public override fun onSubscribe(d: io.reactivex.disposables.Disposable) { (target as CompletableObserver).onSubscribe(d) }

    /**
     * The emitted value is dropped; a successful Single only signals completion.
     */
    override fun onSuccess(value: Any) { (target as CompletableObserver).onComplete() }

    /**
     * `Optional.ofNullable` turns a null result from the wrapped converter into `Optional.empty()`
     * instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convert(value: Any?): Any? = Optional.ofNullable((target as retrofit2.Converter<Any?, Any?>).convert(value as ResponseBody?))

    /**
     * Reports the wrapped type unchanged as the adapter's response type.
     */
    override fun responseType(): Type = (target as Type)

    /**
     * Forwards the confirm action to the dialog's own click handling for its click area, with the
     * same view a real tap would pass.
     */
    public override fun onConfirm() {
        val dialog = (target as UserActionCoverDialog)
        dialog.onAreaClick(dialog.mBinding.clickArea)
    }

    /**
     * Handles a data-store corruption by running the lambda passed to the kind 3 constructor; its
     * return value becomes the replacement data.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun f(e: CorruptionException): Any? = (target as (CorruptionException) -> Any?).invoke(e)

    public override fun onCancel() {
        val dialog = (target as UserActionCoverDialog)
        val clickArea: AreaClickView = dialog.mBinding.clickArea
        // The dialog is dismissed before the listener runs, unlike onConfirm(), which leaves it
        // open.
        dialog.dismiss()
        dialog.clickListener?.onClick(clickArea)
    }

    /**
     * A stat size of -1 means the descriptor is not a regular file. It is closed before throwing,
     * so the caller does not have to release it. On success the channel comes from an auto-closing
     * stream, so closing the stream also closes the descriptor.
     */
    @Throws(IOException::class)
    override fun h(): FileChannel {
        val descriptor = (target as ParcelFileDescriptor)
        if (descriptor.getStatSize() == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel()
    }

    /**
     * `enqueue` runs the call asynchronously, so the future is returned before the response
     * arrives; the future is built from `call`, and the callback built around it settles it later.
     */
    public override fun adapt(call: Call<Any?>): Any {
        val future = retrofit2.CallCancelCompletableFuture(call)
        call.enqueue(DatabaseProvider(future, 25))
        return future
    }

    /**
     * Cancels only the delayed runnables that `m` posted with this menu as their token.
     */
    override fun l(menu: o.l_2, item: MenuItem) {
        ((target as o.f_2).g.removeCallbacksAndMessages(menu))
    }

    /**
     * First drops every pending callback on the handler (null token), so only the latest hover is
     * acted on. It then finds the menu among the showing menus and posts a runnable for the entry
     * after it, 200 ms later, tagged with `menu` so that `l` can cancel it. A menu that is not
     * showing posts nothing.
     */
    override fun m(menu: o.l_2, item: o.n_2) {
        val popup = (target as o.f_2)
        val handler: Handler = popup.g
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.i_3
        val size = showingMenus.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (showingMenus[i] as o.e_2).b) {
                break
            }
            i += 1
        }
        if (i == -1) {
            return
        }
        // The next entry may not exist; for the last showing menu `nextInfo` is null and the
        // runnable still gets posted.
        i += 1
        val nextInfo = if (i < showingMenus.size) showingMenus[i] as o.e_2 else null
        handler.postAtTime(
            v1_2(
                this,
                nextInfo,
                item,
                menu,
                4,
                false
            ), menu, SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Does nothing when the insets equal the stored ones. Otherwise it stores them, records
     * whether there is a top inset, and requests a new layout. The insets are returned unchanged,
     * not consumed.
     */
    override fun k(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = insets.a
        val layout = (target as CoordinatorLayout)
        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets
            val topInset = insets.d()
            var i = 0
            val hasTopInset = topInset > 0
            // The view is marked as drawing only when there is a top inset or a background. For
            // example, a top inset of 24 with no background sets `o` to true and `willNotDraw` to
            // false, so `onDraw` runs.
            layout.o = hasTopInset
            layout.setWillNotDraw(if (hasTopInset || layout.background != null) false else true)
            if (!impl.s()) {
                val childCount = layout.getChildCount()
                while (i < childCount) {
                    val child = layout.getChildAt(i)
                    val viewMap: WeakHashMap<*, *> = k1_2.a
                    if (child.fitsSystemWindows && (child.getLayoutParams() as k1.e_2).a != null && impl.s()
                    ) {
                        break
                    }
                    i += 1
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Returns a definite-length ASN.1 stream over the shared buffer; `newWriter` returns the DER
     * variant over the same buffer.
     */
    public open fun newNestedWriter(): ASN1OutputStream = DLOutputStream(target as ByteArrayOutputStream)

    public open fun newWriter(): DEROutputStream = DEROutputStream((target as ByteArrayOutputStream))

    // Definite-length encoding: short form up to 127, otherwise a count byte followed by big-endian bytes.
    @Throws(IOException::class)
    public open fun writeLength(length: Int) {
        // Worked example for 300: shifting 300 right by 8 leaves 1 and then 0, so `byteCount` is
        // 2. The bytes written are 0x82, then 0x01 (300 shr 8), then 0x2C (the low byte of 300).
        // Lengths 0 to 127 take the one-byte branch at the end.
        if (length > 127) {
            var remaining = length
            var byteCount = 1
            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    break
                }
                byteCount += 1
            }
            writeByte((byteCount or 0x80).toByte().toInt())
            var shift = (byteCount - 1) * 8
            while (shift >= 0) {
                // `ByteArrayOutputStream.write(int)` keeps only the low 8 bits, so each shifted
                // value yields exactly one byte without masking.
                writeByte((length shr shift).toByte().toInt())
                shift -= 8
            }
            return
        }
        writeByte(length.toByte().toInt())
    }

    @Throws(IOException::class)
    public open fun encodeTo(obj: ASN1Primitive) {
        // A new DER stream is created on each call, but it appends to the same buffer as every
        // other writer here.
        val derStream = DEROutputStream((target as ByteArrayOutputStream))
        derStream.writeObject(obj)
    }

    @Throws(IOException::class)
    public open fun writeObject(obj: ASN1Encodable?) {
        // A null object is rejected with an IOException rather than writing nothing, so a missing
        // element cannot silently shorten the encoding.
        if (obj == null) {
            throw IOException("null object detected")
        }
        ASN1OutputStream((target as ByteArrayOutputStream)).writeObject(obj.toASN1Primitive())
    }

    /**
     * Writes a tag-length-value triple: the tag byte, the content length in `writeLength`'s
     * encoding, then the raw bytes.
     */
    @Throws(IOException::class)
    public open fun writeTaggedBytes(tag: Int, bytes: ByteArray) {
        writeByte(tag)
        writeLength(bytes.size)
        (target as ByteArrayOutputStream).write(bytes)
    }

    /**
     * Only the low 8 bits of `value` reach the buffer.
     */
    @Throws(IOException::class)
    public open fun writeByte(value: Int) {
        (target as ByteArrayOutputStream).write(value)
    }

    // High tag numbers are written base 128, most significant group first.
    @Throws(IOException::class)
    public open fun writeIdentifier(flags: Int, tagNo: Int) {
        // Tag numbers 0 to 30 fit into the identifier byte itself. Numbers 31 to 127 use the 0x1F
        // marker plus one byte. Larger numbers are split into 7-bit groups.
        if (tagNo < 31) {
            writeByte(flags or tagNo)
            return
        }
        writeByte(flags or 0x1f)
        if (tagNo < 128) {
            writeByte(tagNo)
            return
        }
        // Five bytes are enough for any 32-bit tag number at 7 bits per byte. Worked example for
        // 200: `bytes[4]` is 200 and 0x7F = 0x48, and 200 shr 7 = 1 gives `bytes[3]` = 0x81. The
        // output is 0x81 0x48, and 1*128 + 72 = 200. Every byte except the last has its top bit
        // set to mark a continuation.
        val bytes = ByteArray(5)
        var pos = 4
        bytes[4] = (tagNo and 0x7F).toByte()
        var remaining = tagNo
        do {
            remaining = remaining shr 7
            --pos
            bytes[pos] = ((remaining and 0x7F) or 0x80).toByte()
        } while (remaining > 127)
        (target as ByteArrayOutputStream).write(bytes, pos, 5 - pos)
    }

    public override fun onClick(type: Int, data: Any?, tag: String?, extra: ItemSensorData?) {
        // Kind 13 handles clicks from the comment dialog. Every other kind treats `target` as a
        // payment dialog. Event types the branch does not check for are ignored.
        when (kind) {
            13 -> {
                val fragment = (target as CommentDialogFragment)
                if (type != 2) {
                    // A sort choice resets paging to 0 before the refresh, so the new order starts
                    // from the first page.
                    if (type == 45 && data != null && data is CommentSortOption) {
                        val viewModel = fragment.getViewModel()
                        val sortType = data.type
                        viewModel.page = 0
                        viewModel.sortOrder = sortType
                        viewModel.refreshComments(true)
                    }
                } else if (data != null && data is Pair<*, *>) {
                    val intValue = data.first as Int
                    val comment = data.second as Comment
                    val context = fragment.requireContext()
                    val activeNetworkInfo: NetworkInfo? =
                        (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        val action: () -> Any? = kotlin.text.l_2(fragment, intValue, comment, 2)
                        if (AppConfig.getUserId() > 0) {
                            action.invoke()
                        } else {
                            val entryType = LoginActivity.STATE_INIT
                            val loginContext = fragment.requireContext()
                            fragment.startActivityForResult(Intent(loginContext, LoginActivity::class.java), 2020)
                        }
                    } else {
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                    }
                }
                return
            }
            else -> {
                val dialog = (target as PaymentDialogFragment)
                var found: Any? = null
                // Type 13 selects a product, type 15 selects a payment channel, and type 44 closes
                // the dialog.
                if (type != 13) {
                    if (type != 15) {
                        if (type == 44) {
                            dialog.dismiss()
                        }
                    } else if (data != null && data is String) {
                        for (item in dialog.channels) {
                            val channel = item as PaymentChannel
                            // A channel matches when its key built as platform, a hyphen, then
                            // channel code equals the clicked string. For example, platform "p"
                            // with code "c" matches "p-c". With no match, no products are fetched.
                            if (channel.platform + "-" + channel.channelCode == data) {
                                found = item
                                break
                            }
                        }
                        val selected = found as PaymentChannel?
                        if (selected != null) {
                            dialog.getViewModel().fetchProducts(selected.id, selected.channelCode, true)
                        }
                        return
                    }
                } else if (data != null && data is ProductItem) {
                    // The selection is reported with the dialog's current platform before being
                    // stored and redrawn, so `onProductSelected` runs before `selectedProduct`
                    // changes.
                    val product = data.product
                    val productId = product.id
                    dialog.onProductSelected(productId, dialog.currPlatform)
                    dialog.selectedProduct = product
                    dialog.refreshSelection()
                }
                return
            }
        }
    }

    public companion object {

        /**
         * Builds a result from a memory-cache hit without decoding anything: the bitmap is wrapped
         * as a drawable, and the disk-cache key and sampled flag are read from the cached extras.
         * A missing or mistyped entry becomes null or false. The last argument is true only when
         * the chain is a `coil.intercept.d_2` whose `g` is true.
         */
        @JvmStatic
        public fun newCachedResult(chain: coil.intercept.c_2, request: coil.request.h_2, key: MemoryCache.Key, value: k6.a_2): coil.request.n_2 {
            val bitmap = value.a
            val resources: Resources = request.a.getResources()
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = DataSource.MEMORY_CACHE
            val extras = value.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val validConfigs = coil.util.h_2.a
            return coil.request.n_2(
                drawable,
                request,
                dataSource,
                key,
                diskCacheKey,
                isSampled,
                chain is coil.intercept.d_2 && chain.g
            )
        }

        /**
         * Walks the tree one character at a time from `start` towards `end`, looking up the next
         * node in `node.d` by the character's code. It stops early where `stopPredicate` returns
         * true and returns `node.b` of the node reached. A missing child at any step returns an
         * empty list. When `start` equals `end`, the root's `node.b` is returned.
         */
        @JvmStatic
        public fun searchCharTree(tree: StoreContext, text: io.ktor.http.cio.internals.b_2, start: Int, end: Int, stopPredicate: (Char, Int) -> Boolean): List<*> {
            // Only the text's `g` being 0 is rejected; an empty `start`-to-`end` range is not.
            if (text.g == 0) {
                throw IllegalArgumentException("Couldn't search in char tree for empty string")
            }
            var node = tree.target as io.ktor.http.cio.internals.a_2
            var index = start
            while (index < end) {
                val charAt = text[index]
                if (stopPredicate.invoke(charAt, charAt.code)) {
                    break
                }
                node = node.d[charAt.code] ?: return emptyList<Any?>()
                index += 1
            }
            return node.b
        }
    }

    /**
     * Each of these Room helpers runs its write synchronously through `performBlocking` with
     * read-only false and in-transaction true.
     */
    public open fun saveRecord(bookId: Int, chapterId: Int, progress: Int) {
        val progressDao = ((target as DatabaseProvider).wrapped as AppDatabase).getProgressDao()
        val entity = ProgressEntity(null, chapterId, bookId, progress)
        androidx.room.util.performBlocking(progressDao.database, false, true, EntityWriteAction(3, progressDao, entity))
    }

    public open fun updateRecord(bookId: Int, chapterId: Int, position: Int, time: Int) {
        val historyOpDao = ((target as DatabaseProvider).wrapped as AppDatabase).getHistoryOpDao()
        val entity = HistoryOpEntity(null, bookId, chapterId, position, time)
        androidx.room.util.performBlocking(historyOpDao.database, false, true, androidx.activity.compose.c_2(28, historyOpDao, entity))
    }

    @Throws(RemoteException::class)
    @Suppress("UNCHECKED_CAST")
    override fun accept(client: Any?, result: Any?) {
        // Kind 27 sends the wrapped PendingIntent and kind 28 sends the wrapped settings request;
        // both hand the completion source to a callback wrapper that settles it later. Any other
        // kind treats `target` as a location client and sets the result immediately from the
        // client's synchronous reply, using the client's attribution tag.
        when (this.kind) {
            27 -> {
                (client as zzaz).zzG(target as PendingIntent, uc.e_2(1, result as TaskCompletionSource<Any?>))
                return
            }
            28 -> {
                (client as zzaz).zzL(target as LocationSettingsRequest, uc.l_2(result as TaskCompletionSource<Any?>), null)
                return
            }
            else -> {
                val api: GoogleApi<*> = target as FusedLocationProviderClient
                (result as TaskCompletionSource<Any?>).setResult((client as zzaz).zzz(api.getContextAttributionTag()))
                return
            }
        }
    }

    public open fun saveSku(skuId: String, token: String?) {
        val paymentOrderDao = ((target as DatabaseProvider).wrapped as AppDatabase).getPaymentOrderDao()
        androidx.room.util.performBlocking(paymentOrderDao.database, false, true, SkuWriteAction(skuId, token, 1))
    }

    /**
     * A state of 0 is written only when the book has no row yet, so a stored non-zero state is
     * never reset to 0. For example, book 5 with stored state 2 keeps state 2. Any non-zero state
     * always overwrites the stored one.
     */
    public open fun updateRecordState(bookId: Int, state: Int) {
        val appDatabase = (target as DatabaseProvider).wrapped as AppDatabase
        if (state == 0) {
            if ((androidx.room.util.performBlocking(appDatabase.getRecordStateDao().database, true, false, DbOperation(bookId, 18)) as RecordStateEntity?) == null) {
                val recordStateDao = appDatabase.getRecordStateDao()
                val entity = RecordStateEntity(bookId, 0)
                androidx.room.util.performBlocking(recordStateDao.database, false, true, EntityWriteAction(6, recordStateDao, entity))
            }
            return
        }
        val recordStateDao = appDatabase.getRecordStateDao()
        val entity = RecordStateEntity(bookId, state)
        androidx.room.util.performBlocking(recordStateDao.database, false, true, EntityWriteAction(6, recordStateDao, entity))
    }

    /**
     * Stores the user first, then runs five further operations keyed on the user's uid against the
     * shelf, ads-config and history tables, all in this fixed order and each in its own blocking
     * call.
     */
    public open fun saveUser(user: UserEntity) {
        val appDatabase = ((target as DatabaseProvider).wrapped as AppDatabase)
        val userDao = appDatabase.getUserDao()
        androidx.room.util.performBlocking(userDao.database, false, true, ConnectionAction2(userDao, user, 1))
        val userId = user.uid
        androidx.room.util.performBlocking(appDatabase.getShelfOpDao().database, false, true, DbOperation(userId, 5))
        androidx.room.util.performBlocking(appDatabase.getShelfOpDao().database, false, true, TableAction(15))
        androidx.room.util.performBlocking(appDatabase.getShelfOpDao().database, false, true, DbOperation(userId, 15))
        androidx.room.util.performBlocking(appDatabase.getAdsConfigDao().database, false, true, DbOperation(userId, 6))
        androidx.room.util.performBlocking(appDatabase.getHistoryOpDao().database, false, true, DbOperation(userId, 11))
    }

    /**
     * Passes the items and the overwrite flag to a single chapter write.
     */
    public open fun replaceItems(items: ArrayList<*>, overwrite: Boolean) {
        val chapterDao = ((target as DatabaseProvider).wrapped as AppDatabase).getChapterDao()
        androidx.room.util.performBlocking(chapterDao.database, false, true, w0_2(chapterDao, items, overwrite))
    }

    // Keeps the locally stored VIP fields when a fresh user record replaces the old one.
    public open fun mergeFromDatabase(user: UserEntity) {
        // With no stored user nothing is saved, so the incoming user is dropped. `vipState` is
        // copied after `copy` because it is set separately.
        val userDao = ((target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
        val stored = userDao.loadSettings()
        if (stored != null) {
            val merged = user.copy(vipLevel = stored.vipLevel, vipTime = stored.vipTime, vipExpiredTime = stored.vipExpiredTime)
            merged.vipState = stored.vipState
            userDao.saveSettings(merged)
        }
    }

    /**
     * Only the expiry time and the VIP state change; every other stored field, including the VIP
     * level and time, is written back as loaded.
     */
    public open fun saveVipOwner(userVipOwner: UserVipOwnerModel) {
        val userDao = ((target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
        val user = userDao.loadSettings()
        // Nothing is written when no user is stored; the same holds for saveBalance.
        if (user != null) {
            val updated = user.copy(vipExpiredTime = userVipOwner.expiryTime)
            updated.vipState = userVipOwner.opening
            userDao.saveSettings(updated)
        }
    }

    /**
     * The loaded entity is changed in place, and all five balances are overwritten together before
     * one save.
     */
    public open fun saveBalance(coin: Int, premium: Int, dedicatedPremium: Int, premiumNew: Int, userPoints: Int) {
        val userDao = ((target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
        val user = userDao.loadSettings()
        if (user != null) {
            user.coin = coin
            user.premium = premium
            user.dedicatedPremium = dedicatedPremium
            user.premiumNew = premiumNew
            user.userPoints = userPoints
            userDao.saveSettings(user)
        }
    }

    /** Queues a shelf change of [bookId] for upload under [uid]; op 0 adds the book, 1 removes it. */
    public open fun enqueue(uid: Int, bookId: Int, op: Int) {
        val database = (target as DatabaseProvider).wrapped as AppDatabase
        // The three bindings follow the column order in the statement: bookId, then uid, then op.
        // `use` closes the statement even if `step` throws.
        androidx.room.util.performBlocking(database, false, true) { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare("insert into `shelf_op` (`bookId`, `uid`, `op`) values (?, ?, ?)").use { st ->
                st.bindLong(1, bookId.toLong())
                st.bindLong(2, uid.toLong())
                st.bindLong(3, op.toLong())
                st.step()
            }
        }
    }

    /**
     * Returns null at once when the request does not allow memory-cache reads. The lookup tries
     * the primary cache first, then the weakly held bitmaps for the same key. A hit is returned
     * only if it passes the size and config check below.
     */
    public open fun getCachedBitmap(request: coil.request.h_2, key: MemoryCache.Key, size: coil.size.f_2, scale: Scale): k6.a_2? {
        if (request.n.readEnabled) {
            val memoryCache = (target as coil.i_2).f.value as k6.b_2?
            var value: k6.a_2?
            if (memoryCache != null) {
                val realCache = memoryCache as k6.c_2
                value = realCache.a.j(key)
                if (value == null) {
                    // Fall back to the weakly referenced bitmaps.
                    val weakCache = realCache.b
                    synchronized(weakCache) {
                        val entries = (weakCache.c as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        value = null
                        if (entries != null) {
                            val count = entries.size
                            // The first entry whose bitmap has not been collected wins; cleared
                            // references are skipped.
                            for (index in 0 until count) {
                                val entry = entries[index] as k6.e_2
                                val bitmap = entry.b.get() as Bitmap?
                                val candidate = if (bitmap != null) k6.a_2(bitmap, entry.c) else null
                                if (candidate != null) {
                                    value = candidate
                                    break
                                }
                            }
                            // The post-increment means `g()` first runs on the eleventh lookup
                            // that finds entries, when the old count is 10.
                            if (weakCache.b++ >= 10) {
                                weakCache.g()
                            }
                        }
                    }
                }
            } else {
                value = null
            }
            val cached = value
            if (cached != null) {
                val bitmap = cached.a
                val config = bitmap.config
                val valid = run check@{
                    // A hit must first pass the request's config check, with a bitmap that reports
                    // no config treated as ARGB_8888.
                    if (!io.ktor.client.plugins.api.c_2.m(request, config ?: Bitmap.Config.ARGB_8888)) {
                        return@check false
                    }
                    val isSampled = cached.b["coil#is_sampled"] as? Boolean ?: false
                    // Against `coil.size.f_2.c` only an unsampled bitmap is accepted. When the key
                    // recorded a transformation size, it must equal this size's text exactly,
                    // matching what `createMemoryCacheKey` stored.
                    if (size == coil.size.f_2.c) {
                        return@check !isSampled
                    }
                    val transformationSize = key.b["coil#transformation_size"] as String?
                    if (transformationSize != null) {
                        return@check transformationSize == size.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.a
                    // Dimensions that are not `coil.size.a_2` count as unbounded (Int.MAX_VALUE),
                    // so they never force a mismatch.
                    val dstWidth = if (widthDimension is coil.size.a_2) widthDimension.n else Int.MAX_VALUE
                    val heightDimension = size.b
                    val dstHeight = if (heightDimension is coil.size.a_2) heightDimension.n else Int.MAX_VALUE
                    val multiplier = t8.l_2.o(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = coil.util.f_2.a(request)
                    if (allowInexactSize) {
                        // With inexact sizes allowed, the multiplier is capped at 1.0 and one side
                        // within one pixel is enough. For example, a 200-wide bitmap with
                        // multiplier 0.5 and a destination width of 100 gives |100 - 0.5*200| = 0,
                        // so the hit is accepted.
                        val downsample = if (multiplier > 1.0) 1.0 else multiplier
                        if (Math.abs(dstWidth - downsample * width) <= 1.0 || Math.abs(dstHeight - downsample * height) <= 1.0) {
                            return@check true
                        }
                    } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1)
                        && (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                    ) {
                        return@check true
                    }
                    // Fallback rule: a hit needing rescaling is rejected unless inexact sizes are
                    // allowed, and a sampled bitmap that would need enlarging (multiplier above 1)
                    // is always rejected.
                    !((multiplier != 1.0 && !allowInexactSize) || (multiplier > 1.0 && isSampled))
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    public open fun createMemoryCacheKey(request: coil.request.h_2, data: Any, options: coil.request.k, eventListener: coil.d_2): MemoryCache.Key? {
        val transformations = request.f
        val keyers = (target as coil.i_2).g.c
        val size = keyers.size
        var i = 0
        var base: String? = null
        while (true) {
            if (i >= size) {
                base = null
                break
            }
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.component1() as i6.b_2<Any>
            if ((pair.component2() as Class<*>).isAssignableFrom(data.javaClass)) {
                base = keyer.a(data, options)
                if (base != null) {
                    break
                }
            }
            i += 1
        }
        if (base == null) {
            return null
        }
        val parameters = request.x.a
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value
                throw ClassCastException()
            }
        }
        // A plain request gets a key with empty extras, so equal data produces equal keys.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryCache.Key(base, emptyMap())
        }
        val map = extras.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                transformations[0]
                throw ClassCastException()
            }
            // Records the requested size with transformed images so that `getCachedBitmap` accepts
            // them only for the same size.
            map["coil#transformation_size"] = options.c.toString()
        }
        return MemoryCache.Key(base, map)
    }
}
