/*
 * Packs many unrelated roles into one class: each constructor sets kind and stores in target the
 * object that role works on, and every method casts target to the type it needs. Calling a method
 * on an instance built for another role therefore fails at that cast. Some methods forward
 * straight to the stored object, such as the animation methods to a DelegateHolder and build to a
 * TransitionFactory. Others do their own work on it, such as the depth-ordered node set, the
 * digest buffer, the SQLite driver and the Lottie network cache. The cache methods share
 * getNetworkCacheDir and cacheFileName, so writing and lookup agree on the file names.
 */
package app.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Region
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec
import androidx.compose.animation.core.l1_2
import androidx.compose.animation.core.o_2
import androidx.compose.foundation.layout.n1
import java.util.TreeSet
import androidx.compose.ui.node.d0_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.google.android.material.internal.CollapsingTextHelper
import androidx.core.view.o0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import checks.Checks
import com.airbnb.lottie.network.FileExtension
import com.bumptech.glide.load.DataSource
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import delegate.DelegateHolder
import di.Definition
import fonts.FontCallback
import inject.InstanceProvider
import keys.KeyUpdater
import listeners.ViewAction
import spring.FloatSpecHolder
import androidx.sqlite.SQLiteDriver
import sqlite.DbConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper
import strings.Strings
import app.media.item.ReaderTheme
import transition.Transition
import transition.TransitionFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.SendChannel
import org.json.JSONException
import org.json.JSONObject

open class ObjectHolder : ViewAction, l1_2, SQLiteDriver, KeyUpdater, TransitionFactory, FontCallback, zaj, ReaderTheme,
    InstanceProvider, OnFailureListener, OnCompleteListener<Any?> {

    /** Selects which role this instance plays and what [target] holds. */
    @JvmField
    val kind: Int

    /**
     * Constructors fill this according to kind. The (kind, flag) constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * A, c, k and r need target to be a DelegateHolder, as the spring constructor stores, and
     * return its answer unchanged.
     */
    override fun A(playTime: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector =
        (target as DelegateHolder).A(playTime, start, end, startVelocity)

    /**
     * Views that are not text editors and not in edit mode use whatever already holds focus in
     * their window. Editors request focus on themselves. The content view is the fallback, and the
     * runnable is posted only while the chosen view has window focus.
     */
    fun setFocus() {
        val view = target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            if (focused == null) {
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(o0_2(focused, 0))
            }
        }
    }

    /**
     * Writes under the temporary name (isTemp true), so findCachedFile, which looks only for final
     * names, cannot return this file. Read or write errors propagate as IOException.
     */
    @Throws(IOException::class)
    fun writeCacheFile(cacheKey: String, stream: InputStream, extension: FileExtension): File {
        val fileName = cacheFileName(cacheKey, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        // The nested finally blocks close the output and then the input stream even when copying
        // throws.
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                while (true) {
                    val n = stream.read(buffer)
                    if (n == -1) break
                    output.write(buffer, 0, n)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    override fun a(): Boolean = false

    /**
     * A null value returns before anything is hashed, not even the key bytes. Otherwise the key
     * bytes come first, then the int as 4 bytes in ByteBuffer's default big-endian order, so a
     * value of 1 adds 00 00 00 01.
     */
    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val intValue = value as Int? ?: return
        messageDigest.update(keyBytes)
        val buffer = target as ByteBuffer
        // The 4-byte buffer from the (kind) constructor is shared by all calls. Locking it and
        // resetting position to 0 keeps putInt writing at index 0, since each putInt advances the
        // position and a second write would not fit.
        synchronized(buffer) {
            buffer.position(0)
            messageDigest.update(buffer.putInt(intValue).array())
        }
    }

    override fun c(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): Long =
        (target as DelegateHolder).c(start, end, startVelocity)

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition {
        return (target as TransitionFactory).build(dataSource, isFirstResource)
    }


    /**
     * The current item is read from the clicked pager, but the change goes to the pager held in
     * the holder's payload. It is animated, and only happens while that pager accepts user input.
     * The click always counts as handled.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = target as DelegateHolder
        val previousItem = pager.currentItem - 1
        val targetPager = holder.payload as ViewPager2
        if (targetPager.isUserInputEnabled) {
            targetPager.setCurrentItem(previousItem, true)
        }
        return true
    }

    /**
     * Only nodes that report isAttached are expected in the set. The set's order comes from
     * l_2.depthComparator given by the (kind) constructor for kind 9.
     */
    fun add(node: d0_2) {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.add called on an unattached node")
        }
        (target as TreeSet<d0_2>).add(node)
    }

    override fun isConnected(): Boolean = (target as zabe).isConnected

    override fun apply(typeface: Typeface) {
        // The loaded font becomes the helper's collapsed typeface; it recalculates when it changed.
        (target as CollapsingTextHelper).setCollapsedTypeface(typeface)
    }

    override fun k(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector =
        (target as DelegateHolder).k(start, end, startVelocity)



    /**
     * A successful task resumes with its result. Any other outcome still resumes normally with a
     * fixed string, never with an exception, so the suspended caller cannot tell failure from
     * success by catching.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as Continuation<Any?>
        if (task.isSuccessful) {
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.success(""))
    }

    /**
     * Closing with the exception makes it the channel's close cause, so receivers see the failure
     * instead of a normal end.
     */
    override fun onFailure(exception: Exception) {
        (target as SendChannel<*>).close(exception)
    }

    /**
     * An open helper with no database name is an in-memory one and accepts only ":memory:". A
     * named helper accepts the identical name, or one that agrees with it once both pass through
     * L0 with '/'. Each mismatch throws IllegalArgumentException before anything is opened.
     */
    override fun open(fileName: String): DbConnection {
        val openHelper = target as SupportSQLiteOpenHelper
        val databaseName = openHelper.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    Strings.concat(
                        "This driver is configured to open an in-memory database but a file-based named '",
                        fileName, "' was requested."
                    )
                )
            }
        } else if (databaseName != fileName &&
            kt.text.o_2.L0('/', databaseName, databaseName) != kt.text.o_2.L0('/', fileName, fileName)
        ) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                    fileName + "' was requested."
            )
        }
        // getWritableDatabase on the helper opens or creates the database, which can be slow or
        // fail on disk errors.
        return androidx.room.driver.SupportSQLiteConnection(openHelper.writableDatabase)
    }



    override fun r(playTime: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector =
        (target as DelegateHolder).r(playTime, start, end, startVelocity)

    fun onImeAction(imeAction: Int) {
        val node = target as CompositionLocalConsumerModifierNode
        // IME action codes 6 (next), 5 (previous) and 7 (done) are handled; every other code is
        // ignored.
        if (imeAction == 6) {
            node.currentValueOf(LocalFocusManager).moveFocus(FocusDirection.Next)
            return
        }
        if (imeAction == 5) {
            node.currentValueOf(LocalFocusManager).moveFocus(FocusDirection.Previous)
            return
        }
        if (imeAction == 7) {
            // A missing keyboard controller makes this a no-op.
            node.currentValueOf(LocalSoftwareKeyboardController)?.hide()
        }
    }

    /**
     * Only kind 9, whose target is the node TreeSet, prints the set contents.
     */
    override fun toString(): String =
        if (kind == 9) (target as TreeSet<*>).toString() else super.toString()

    /**
     * Checks the final names in a fixed order, JSON, then ZIP, then GZIP, and returns the first
     * that exists, or null when none do.
     */
    fun findCachedFile(cacheKey: String): File? {
        val json = File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.JSON, false))
        if (json.exists()) return json
        val zip = File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.ZIP, false))
        if (zip.exists()) return zip
        val gzip = File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.GZIP, false))
        if (gzip.exists()) return gzip
        return null
    }

    /**
     * A null target does nothing. Hiding uses the view's window token with no flags.
     */
    fun hideKeyboard() {
        (target as View?)?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun getNetworkCacheDir(): File {
        val context = (target as androidx.work.impl.n_2).context
        val cacheDir = File(context.cacheDir, "lottie_network_cache")
        // A plain file at the directory's path is deleted first so the directory can be created.
        // Every cache read or write calls this, so the directory is recreated if removed.
        if (cacheDir.isFile) cacheDir.delete()
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir
    }

    fun register(definition: Definition) {
        n1.B((target as io.ktor.util.collections.b_2).a(definition))
    }

    fun remove(node: d0_2): Boolean {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (target as TreeSet<d0_2>).remove(node)
    }

    /**
     * A null provider result becomes a NullPointerException with a fixed message rather than being
     * returned.
     */
    override fun zza(): Any {
        val manager = (target as InstanceProvider).zza() as AppUpdateManager?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return manager
    }

    companion object {

        @JvmStatic
        fun cacheFileName(cacheKey: String, extension: FileExtension, isTemp: Boolean): String {
            val fileExtension = if (isTemp) extension.tempExtension() else extension.extension
            var name = cacheKey.replace("\\W+".toRegex(), "")
            val maxFileNameLength = 242 - fileExtension.length
            if (name.length > maxFileNameLength) {
                // Names that are too long are replaced by their MD5 hex digest.
                val messageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxFileNameLength)
                    return Strings.concat("lottie_cache_", name, fileExtension)
                }
                val digest = messageDigest.digest(name.toByteArray())
                val sb = StringBuilder()
                for (b in digest) {
                    // %02x on a Byte prints the unsigned value as exactly two digits, so each of
                    // the 16 digest bytes adds two characters.
                    sb.append(String.format("%02x", b))
                }
                name = sb.toString()
            }
            return Strings.concat("lottie_cache_", name, fileExtension)
        }

    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0x19 starts an AtomicLong at zero. The definition argument is not stored.
     */
    constructor(definition: Definition) {
        this.kind = 0x19
        target = AtomicLong(0L)
    }

    /**
     * Kind 9 builds the depth-ordered node set used by add, remove and toString. 0x13 builds the
     * 4-byte buffer used by update, and 0xa builds a Region. Every other kind gets a new b_2.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            0x9 -> TreeSet(l_2.depthComparator)
            0xa -> Region()
            0x13 -> ByteBuffer.allocate(0x4)
            else -> io.ktor.util.collections.b_2()
        }
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 0xf
        target = workDatabase
    }

    constructor(openHelper: SupportSQLiteOpenHelper) {
        this.kind = 0xd
        target = openHelper
    }

    /**
     * Builds one row per interval between consecutive time points, so 5 time points give 4 rows.
     * values needs at least as many entries as timePoints, and arcModes one per interval. Modes
     * [3, 3, 1] give segment types 2, 1, 1, because type starts at 1 and each 3 flips it.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        this.kind = 0x3
        val data = arrayOfNulls<Array<o_2>>(timePoints.size - 1)
        var type = 0x1
        var segType = 0x1
        var i = 0
        while (i < data.size) {
            // Mode 3 alternates between modes 1 and 2; unknown modes keep the previous one.
            segType = when (arcModes[i]) {
                0 -> 0x3
                1 -> {
                    type = 1
                    1
                }
                2 -> {
                    type = 0x2
                    2
                }
                3 -> {
                    type = if (type != 1) {
                        1
                    } else {
                        2
                    }
                    type
                }
                4 -> 0x4
                5 -> 0x5
                else -> segType
            }

            val p0 = values[i]
            val half = p0.size / 2
            // Each row has half as many arcs as values[i] has numbers, rounded up. Arc j takes the
            // pair at 2j and 2j + 1 from this point and from the next, so 4 numbers give 2 arcs.
            val arcCount = p0.size % 2 + half
            val array = Array(arcCount) { j ->
                val index = j * 2
                val p1 = values[i + 1]
                o_2(
                    segType, timePoints[i], timePoints[i + 1],
                    p0[index], p0[index + 1],
                    p1[index], p1[index + 1]
                )
            }
            data[i] = array
            i++
        }
        target = data
    }

    /**
     * A non-null threshold gives a VectorizedSpringSpec. Without one, a FloatSpringSpec with
     * visibility threshold 0.01 is wrapped in a FloatSpecHolder. Either way the spec goes into the
     * DelegateHolder that A, c, k and r forward to.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimationVector?) {
        this.kind = 0x4
        val spec: VectorizedFiniteAnimationSpec<AnimationVector>
        if (threshold != null) {
            spec = VectorizedSpringSpec(dampingRatio, stiffness, threshold)
        } else {
            val specHolder = FloatSpecHolder()
            spec = specHolder
            specHolder.spec = FloatSpringSpec(dampingRatio, stiffness, 0.01f)
        }
        target = DelegateHolder(spec)
    }
}
