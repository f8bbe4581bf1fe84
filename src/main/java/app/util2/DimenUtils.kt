/*
 * Collects static helpers that Java code can call on DimenUtils: converting dp and sp with the
 * system display metrics, mapping between network models, database entities and domain models,
 * formatting dates and relative times, parsing and printing hosts and IPv6 addresses, DER-encoding
 * key info, sizing image targets, building a spannable comment view, and a Compose video player.
 * Most helpers stand alone. normalizeHost relies on decodeIpv6 and inet6AddressToAscii,
 * isWithinGracePeriod on startOfDay, resolveSize on calculateCollision, resumeWithValue falls back
 * to resumeWithException, and buildCommentView uses dpToPixels. The abstract class itself declares
 * only two abstract callbacks.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.c_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.w0_2
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.Modifier
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.ImageEntity
import app.book.entity.UserEntity
import app.model.Book
import app.model.BookExtension
import app.model.Comment
import app.model.UserProfile
import app.res2.StringResources
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`B$d`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`B$e`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`B$f`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`B$g`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.C
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.domain.model.Image
import config.AppConstants
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.AuthorBadgeSpan
import org.spongycastle.asn1.ASN1Object
import org.spongycastle.asn1.pkcs.PrivateKeyInfo
import org.spongycastle.asn1.x509.AlgorithmIdentifier
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.pqc.math.linearalgebra.PolynomialRingGF2
import java.net.IDN
import java.net.InetAddress
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.math.abs

/**
 * Subclasses must supply a typeface setter and a progress callback; every other member sits in the
 * companion object and needs no instance.
 */
abstract class DimenUtils {
    abstract fun applyTypeface(typeface: Typeface, style: Boolean)

    abstract fun onProgress(progress: Int)

    companion object {
        // Uses the system resources' display metrics, not a Context, and rounds to the nearest
        // pixel: 3 dp at density 2.625 is 7.875, which rounds to 8.
        @JvmStatic
        fun dpToPx(dp: Int): Int {
            return Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(),
                    Resources.getSystem().displayMetrics
                )
            )
        }

        // Builds the Book positionally, so the arguments must stay in the order of the Book
        // constructor. Slots the entity has no value for get fixed fillers: 0 as the third
        // argument, then empty strings, "0", null and 0 further on. The cover keeps only its vert
        // value, paired with an empty string, and stays null when the entity has no cover.
        @JvmStatic
        fun toDetailedBook(entity: BookEntity): Book {
            return with(entity) {
                Book(
                    bookId, sectionId, 0, name, authorName, label, caption, shortCaption, tags,
                    chapterUpdateTime, chapterCount, lastChapterId, lastChapterTitle, wordCount, status,
                    category, subcategory, entireSubscribe, voteNumber, readNumber, "", evaluation,
                    cover?.let { Image(it.vert, "") }, chapterLatestUpdate, bookUpdateState, score, bookTag, createTime,
                    copyright, isOriginal, "0", "0", ageClass, isTts, totalPv, null, null, null, "", 0, authorId, existAiTag,
                )
            }
        }

        // Copies the library entity into a BookExtension in positional order. isGive becomes a
        // Boolean that is true only for 1, so 0, 2 or any other value give false.
        @JvmStatic
        fun toSectionEntity(entity: BookLibraryEntity): BookExtension {
            return with(entity) {
                BookExtension(
                    bookId,
                    chapterId,
                    chapterPosition,
                    indexPosition,
                    chapterTitle,
                    readTime,
                    favorite,
                    autoSubscribe,
                    uid,
                    isGive == 1,
                    badgeText,
                    badgeColor,
                )
            }
        }

        // emailVerify == 1 and userIdentity == 1 become Booleans, and userIdentity is also passed
        // through unchanged as the last argument, so the summary carries both the flag and the raw
        // value.
        @JvmStatic
        fun toUserSummary(entity: UserEntity): UserProfile {
            return with(entity) {
                UserProfile(
                    uid, nick, avatar, mobile, email, emailVerify == 1, vipExpiredTime, coin,
                    userPoints, vipState, userIdentity == 1, lastLoginType, regTime, lang, userIdentity
                )
            }
        }

        // bookUpdateTime is stamped in epoch seconds and bookUpdateState starts at false whatever
        // the model holds; only isTts == 1 counts as a TTS book.
        @JvmStatic
        fun toBookEntity(model: BookModel): BookEntity = with(model) {
            // authorId falls back to 0 when the model has no author, the cover keeps only its vert
            // value, and updateTime fills both chapterUpdateTime and chapterLatestUpdate.
            BookEntity(
                bookId = id,
                name = name,
                chapterCount = chapterCount,
                authorName = authorName,
                authorId = author?.userId ?: 0,
                cover = cover?.let { ImageEntity(it.vert) },
                caption = intro,
                shortCaption = shortIntro,
                category = className,
                subcategory = subclassName,
                lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle,
                chapterUpdateTime = updateTime,
                voteNumber = voteNumber,
                readNumber = readNumber,
                status = status,
                label = label,
                tags = tags,
                wordCount = wordCount,
                sectionId = sectionId,
                entireSubscribe = wholeSubscribe,
                bookUpdateTime = System.currentTimeMillis() / 1000,
                chapterLatestUpdate = updateTime,
                evaluation = evaluation,
                bookUpdateState = false,
                score = score,
                bookTag = bookTag,
                createTime = createTime,
                copyright = copyright,
                isOriginal = isOriginal,
                ageClass = ageClass,
                isTts = isTts == 1,
                totalPv = totalPv,
                existAiTag = existAiTag,
            )
        }

        // The entity is stamped with the current epoch seconds as an Int and the login type passed
        // in. The token comes from the model, not from its user.
        @JvmStatic
        fun toUserEntity(model: AuthModel, lastLoginType: Int): UserEntity {
            return with(model.user) {
                // The field names differ between the two sides: vipExpiredTime comes from
                // vipExpiry, premiumNew from userPremiumNew and checkedIn from checkIn. Every
                // other value is copied under the same name.
                UserEntity(
                    uid = id, nick = nick, avatar = avatar, mobile = mobile, email = email,
                    emailVerify = emailVerify, regTime = regTime, vipLevel = vipLevel, vipTime = vipTime,
                    vipExpiredTime = vipExpiry, coin = coin, premium = premium, premiumNew = userPremiumNew,
                    userPoints = userPoints, dedicatedPremium = dedicatedPremium, checkedIn = checkIn,
                    vipState = vipState, lastLoginType = lastLoginType, token = model.token,
                    lastLoginTime = (System.currentTimeMillis() / 1000).toInt(), lang = lang, userIdentity = userIdentity
                )
            }
        }

        // Skips the key when value is null. Otherwise it puts value.toString() into
        // builder.params(), so the number 5 is stored as "5" and an empty string is still stored.
        @JvmStatic
        fun putIfNotNull(builder: bm.ParamsBuilder, key: String, value: Any?) {
            value?.let {
                builder.params().put(key, it.toString())
            }
        }

        // Returns an unrounded float. The sp unit also applies the system font scale, so 12 sp at
        // density 2 with font scale 1.15 gives 27.6.
        @JvmStatic
        fun spToPixels(valueSp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                valueSp,
                Resources.getSystem().displayMetrics
            )
        }

        // The float counterpart of dpToPx, without rounding; buildCommentView uses it for 1 dp of
        // extra line spacing.
        @JvmStatic
        fun dpToPixels(valueDp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                valueDp,
                Resources.getSystem().displayMetrics
            )
        }

        // timeStamp is in epoch seconds while the clock is in milliseconds, so it is multiplied by
        // 1000 before subtracting, and the difference is cut back to whole seconds. Every later
        // step uses integer division, so each unit is floored: 90 seconds gives 1 minute, and 3
        // hours 59 minutes gives 3 hours.
        @JvmStatic
        fun formatRelativeTime(timeStamp: Long, context: Context): String {
            val nowTime = System.currentTimeMillis()
            val diffInSecond = (nowTime - timeStamp * 1000) / 1000

            // Anything under a minute returns the "latest" string. This includes a timestamp in
            // the future, whose difference is negative.
            if (diffInSecond < 60) {
                return context.getString(StringResources.relative_time_latest)
            }

            val diffInMinute = diffInSecond / 60
            if (diffInMinute < 60) {
                return "$diffInMinute ${context.getString(StringResources.relative_time_minutes)}"
            }

            val diffInHour = diffInMinute / 60
            return when {
                diffInHour < 24 -> {
                    "$diffInHour ${context.getString(StringResources.relative_time_hours)}"
                }

                // Days are diffInHour / 24, so 6 days 23 hours still counts as 6 days.
                diffInHour / 24 < 7 -> {
                    "${diffInHour / 24} ${context.getString(StringResources.relative_time_days)}"
                }

                // From 7 to 29 days the value is shown in weeks, as days / 7, so 29 days shows as
                // 4 weeks.
                diffInHour / 24 < 30 -> {
                    "${diffInHour / 24 / 7} ${context.getString(StringResources.relative_time_weeks)}"
                }

                // Months are 30 days long, so 359 days gives 11 months and 360 days moves to the
                // years branch. Years are 360 days: 730 days gives 24 months, which is 2 years.
                diffInHour / 24 / 30 < 12 -> {
                    "${diffInHour / 24 / 30} ${context.getString(StringResources.relative_time_months)}"
                }

                else -> {
                    "${diffInHour / 24 / 30 / 12} ${context.getString(StringResources.relative_time_years)}"
                }
            }
        }

        // Takes epoch milliseconds. Values 24 hours or more apart are never the same day. Inside
        // that window only the day of month is compared, in the default time zone; the Locale
        // argument selects calendar rules, not the zone. Example: 23:00 and 01:00 the next day are
        // 2 hours apart, but their days of month differ, so the result is false.
        @JvmStatic
        fun isSameDay(timeStamp1: Long, timeStamp2: Long): Boolean {
            if (abs(timeStamp1 - timeStamp2) < 86400000L) {
                val cal1: Calendar = Calendar.getInstance(Locale.CHINA).apply {
                    timeInMillis = timeStamp1
                }
                val cal2: Calendar = Calendar.getInstance(Locale.CHINA).apply {
                    timeInMillis = timeStamp2
                }
                return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
            }
            return false
        }

        /*
        Returns epoch milliseconds of this day, 00:00.
         */
        @JvmStatic
        fun startOfDay(date: Long): Long {
            // Formatting to a date-only string and parsing it back drops the time of day. Both
            // steps use the default time zone, so the result is local midnight: 15:30 on some day
            // comes back as 00:00 of that day.
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val strDate = dateFormat.format(Date(date))
            try {
                val startDate = dateFormat.parse(strDate)
                return startDate!!.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return 0
        }

        // Simplified, the deadline is startOfDay(expirationDate + one day) - 1 plus six 24-hour
        // days. That is the last millisecond of the expiration day, moved six days later. Example:
        // an expiry at 10:00 on day D gives a deadline of 23:59:59.999 on day D + 6, local time.
        @JvmStatic
        fun isWithinGracePeriod(expirationDate: Long): Boolean {
            // expirationDate is subtracted here and added back on the next line, so only the day
            // boundary and the six-day extension decide the outcome.
            val endOfGracePeriod =
                startOfDay(expirationDate + 24 * 60 * 60 * 1000) - 1 - expirationDate + 6 * 24 * 60 * 60 * 1000
            return System.currentTimeMillis() < expirationDate + endOfGracePeriod
        }

        // Uses the device's default locale for month and day names. formatStr must be a valid
        // SimpleDateFormat pattern, or the constructor throws IllegalArgumentException.
        @JvmStatic
        fun formatDate(timeStamp: Long, formatStr: String): String {
            return SimpleDateFormat(formatStr, Locale.getDefault()).format(Date(timeStamp))
        }

        // Fixed pattern in English regardless of the device locale: two-digit day, short month
        // name, four-digit year and 24-hour time, in the default time zone.
        @JvmStatic
        fun formatDateTime(timeStamp: Long): String {
            return SimpleDateFormat("dd MMM, yyyy HH:mm:ss", Locale.ENGLISH).format(Date(timeStamp))
        }

        // Passes LocalContext to j on the receiver cast to q_2, casts the result to Context and
        // resolves the string id against its resources. A receiver that is not a q_2 fails with
        // ClassCastException.
        @JvmStatic
        fun l_2.getStringRes(@StringRes id: Int): String {
            return ((this as q_2).j(LocalContext) as Context).resources.getString(id)
        }

        // The continuation is resumed with the failure and then the same throwable is thrown
        // again, so both the completion and the caller see it.
        @JvmStatic
        fun resumeWithException(e: Throwable, completion: Continuation<*>) {
            // A DispatchException is replaced by its cause, so neither completion nor the caller
            // sees the wrapper.
            val unwrapped = if (e is DispatchException) e.cause else e
            completion.resumeWith(Result.failure(unwrapped))
            throw unwrapped
        }

        // Runs block as a suspending lambda with value as its receiver and completion as its final
        // continuation. createCoroutineUnintercepted builds the coroutine without running it,
        // intercepted() binds it to the completion's dispatcher, and resuming with Unit starts the
        // body. Any throwable while creating or starting it goes to resumeWithException, which
        // fails completion and rethrows.
        @JvmStatic
        fun resumeWithValue(block: Function2<*, *, *>, value: Any?, completion: Continuation<*>) {
            try {
                @Suppress("UNCHECKED_CAST")
                val result = (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(
                        value,
                        completion as Continuation<Any?>
                ).intercepted()
                // The Unit here only starts the body; the block's own result later goes to
                // completion.
                result.resumeWith(Result.success(Unit))
            } catch (e: Throwable) {
                resumeWithException(e, completion)
            }
        }

        /**
         * Leaves groups until [index] lies inside the current one, moving [slotTable] up
         * for every node group that is left.
         */
        @JvmStatic
        fun g2_2.waitForSlot(slotTable: c_2, index: Int) {
            while (true) {
                val group = this.currentGroup
                // An index counts as inside only when it is strictly above the current group and
                // below this.currentEnd. A group's own index never matches, except index 0 while at group
                // 0.
                if (index > group && index < this.currentEnd || group == 0 && index == 0) {
                    return
                }
                // Each pass skips the rest of the current group and then closes it, so the reader
                // climbs one level per iteration until the check above passes.
                this.skipToGroupEnd()
                // The node check looks at the group the reader stands on after skipping and before
                // endGroup runs, so these three calls must keep this order.
                if (this.isNode(this.currentGroup)) {
                    slotTable.up()
                }
                this.endGroup()
            }
        }

        /**
         * Attaches the composition stack trace to [throwable] as a suppressed exception,
         * unless one is attached already. Returns whether a non-empty trace was found.
         */
        @JvmStatic
        fun attachComposeDiagnostics(throwable: Throwable, stackTrace: Function0<*>): Boolean {
            // Throwable.getSuppressed exists only from API 19. Below that, the getSuppressed
            // lookup is used, and the list is empty when that lookup is absent or returns null.
            val suppressed: List<Throwable> = if (Build.VERSION.SDK_INT < 19) {
                val getSuppressed = zm.a_2.getSuppressed
                if (getSuppressed != null) {
                    val found = getSuppressed.invoke(throwable)
                    if (found != null) {
                        @Suppress("UNCHECKED_CAST")
                        (found as Array<Throwable>).asList()
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            } else {
                throwable.suppressed.asList()
            }
            // If a DiagnosticComposeException is already attached, the throwable is left untouched
            // and false is returned, so repeated calls add at most one diagnostic trace.
            if (suppressed.any { it is DiagnosticComposeException }) {
                return false
            }
            var exception: Throwable? = null
            var attached = false
            try {
                @Suppress("UNCHECKED_CAST")
                val trace = stackTrace.invoke() as List<Nothing>
                val empty = trace.isEmpty()
                attached = !empty
                if (!empty) {
                    exception = DiagnosticComposeException(trace)
                }
            } catch (e: Throwable) {
                // If computing the trace throws, that error is attached as the suppressed
                // exception instead, and the method returns false.
                exception = e
            }
            if (exception != null) {
                throwable.addSuppressed(exception)
            }
            return attached
        }

        /**
         * Builds the regular expression for [grammar]; [offset] is the number of groups
         * that come before it in the whole expression.
         */
        @JvmStatic
        fun grammarToRegex(grammar: cm.GrammarElement, offset: Int, shouldGroup: Boolean): bm.RegexPart {
            // Literals are escaped with Regex.escape so their characters match as written. Digits
            // become \d, a character range becomes a bracket class from first to last, and any
            // other element type fails with IllegalStateException from error().
            return when (grammar) {
                is cm.Literal -> bm.RegexPart(Regex.escape(grammar.text))
                is cm.Digit -> bm.RegexPart("\\d")
                is cm.ElementSequence -> {
                    val expression = StringBuilder()
                    // When this sequence is grouped, its own group takes the next number, so its
                    // children start counting one past offset.
                    var currentOffset = if (shouldGroup) offset + 1 else offset
                    grammar.elements().forEachIndexed { index, element ->
                        val child = grammarToRegex(element, currentOffset, true)
                        // cm.Alternatives join their children with '|'. Other cm.ElementSequence elements
                        // concatenate them.
                        if (index != 0 && grammar is cm.Alternatives) {
                            expression.append("|")
                        }
                        expression.append(child.pattern)
                        // Each child's group count moves the offset for the siblings after it, so
                        // nested groups are numbered left to right as they appear in the pattern.
                        currentOffset += child.groupCount
                    }
                    // The count covers only the children's groups; when shouldGroup is set, the
                    // sequence's own group is left out. Example: offset 2, shouldGroup true and
                    // two children reporting one group each gives currentOffset 3 + 1 + 1 = 5, and
                    // a count of 5 - 2 - 1 = 2.
                    val groupsCount = if (shouldGroup) currentOffset - offset - 1 else currentOffset - offset
                    bm.RegexPart(expression.toString(), groupsCount, shouldGroup)
                }

                is cm.OneOrMore -> {
                    // The repeated element is built with grouping on and then suffixed with '+'.
                    // The result keeps the element's group count and gets no grouping flag of its
                    // own.
                    val current = when (grammar) {
                        is cm.OneOrMore -> grammarToRegex(grammar.element, offset, true)
                        else -> error("Unsupported simple grammar element: $grammar")
                    }
                    bm.RegexPart("${current.pattern}+", current.groupCount)
                }

                is cm.CharacterRange -> bm.RegexPart("[" + grammar.first + "-" + grammar.last + "]")
                else -> error("Unsupported grammar element: $grammar")
            }
        }

        // Composable body. It builds a player wrapper from the context, streaming flag, lifecycle
        // and playerParams, sets up a coroutine scope, two saveable states and updated-state
        // holders, then registers a disposable effect and launched blocks keyed on the player,
        // uri, seek position, play and isMute. When the player exposes a view, that view is placed
        // through an Android view interop call with modifier.
        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun videoPlayer(
            uri: String,
            isStreamingEnabled: Boolean,
            play: u_2,
            seekToMillis: u_2,
            isMute: Boolean,
            isPlaying: Function1<*, *>,
            isVisible: Function1<*, *>,
            playerParams: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2,
            onProgressChanged: Function1<*, *>,
            onError: Function1<*, *>,
            modifier: Modifier,
            composer: l_2,
            changed: Int,
        ) {
            // The composer must be a q_2, and all later calls go through it. Each a0 call with an
            // integer key below is later followed by an r(false) call; the calls must stay in this
            // order and keep their integer arguments.
            val q = composer as q_2
            q.b0(32444032)
            // Record which arguments differ from the previous composition.
            var dirty = if ((changed and 6) == 0) (if (q.f(uri)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (q.g(isStreamingEnabled)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (q.f(play)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (q.f(seekToMillis)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (q.g(isMute)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (q.f(isPlaying)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (q.f(isVisible)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (q.f(playerParams)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (q.f(onProgressChanged)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (q.f(onError)) 536870912 else 268435456)
            }
            // The modifier's flag comes from q.f alone and is not merged with changed, unlike the
            // other arguments.
            val modifierDirty = if (q.f(modifier)) 4 else 2
            // Nothing changed: skip this composition.
            if ((dirty and 0x12492493) == 306783378 && (modifierDirty and 3) == 2 && q.C()) {
                q.T()
            } else {
                // LocalContext and LocalLifecycleOwner are read through the composer and cast. The
                // lifecycle goes to the player implementation and is part of the check that
                // decides whether the player is rebuilt.
                val context = q.j(LocalContext) as Context
                val lifecycle = (q.j(LocalLifecycleOwner)
                        as androidx.lifecycle.LifecycleOwner).lifecycle
                q.a0(-794093536)
                val playerChanged = q.f(context) or q.g(isStreamingEnabled) or q.f(lifecycle)
                var player = q.N()
                val empty = androidx.compose.runtime.Composer.Empty
                // A new wrapper is built only when the combined check on context,
                // isStreamingEnabled and lifecycle is true, or when the value read back equals
                // Composer.Empty. Otherwise the value read back is reused as the player, so it
                // survives recompositions where these checks stay false.
                if (playerChanged || player === empty) {
                    val mediaConfig = com.moloco.sdk.service_locator.h_2.b.value
                            as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
                    val recorder = com.moloco.sdk.acm.recorder.a_2.b()
                    // The implementation receives the context, the streaming flag, a media config
                    // read via .value, the lifecycle and a recorder, and is then wrapped together
                    // with playerParams.
                    val playerImpl = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2(
                        context,
                        isStreamingEnabled,
                        mediaConfig,
                        lifecycle,
                        recorder
                    )
                    val wrapper = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2(
                        playerImpl,
                        playerParams
                    )
                    q.k0(wrapper)
                    player = wrapper
                }
                val videoPlayer = player as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2
                q.r(false)
                q.a0(773894976)
                q.a0(-492369756)
                var scopeHolder = q.N()
                // The coroutine scope is created only while the read value is Composer.Empty; it
                // is wrapped in d0_2 before being passed to k0, and later reads unwrap it through
                // scope.
                if (scopeHolder === empty) {
                    val scope = androidx.compose.runtime.y_2.coroutineScope(C.m, q)
                    scopeHolder = d0_2(scope)
                    q.k0(scopeHolder)
                }
                q.r(false)
                val coroutineScope = (scopeHolder as d0_2).scope
                q.r(false)
                // rememberUpdatedState keeps the latest isPlaying and isVisible callbacks
                // reachable from the long-running effects without rebuilding those effects.
                val isPlayingState = androidx.compose.runtime.y_2.rememberUpdatedState(isPlaying, q)
                val isVisibleState = androidx.compose.runtime.y_2.rememberUpdatedState(isVisible, q)
                q.a0(-794060876)
                var firstInit = q.N()
                if (firstInit === empty) {
                    firstInit = com.moloco.sdk.service_locator.f_2(25)
                    q.k0(firstInit)
                }
                val firstInitializer = firstInit as Function0<*>
                q.r(false)
                // Each of the two saveable states is seeded from an initializer that is built only
                // while its read value is Composer.Empty, using the arguments 25 and 26.
                val firstSavedState =
                    g0.k.rememberSaveable(arrayOfNulls<Any>(0), null, firstInitializer, q, 3072, 6) as MutableState<*>
                q.a0(-794057964)
                var secondInit = q.N()
                if (secondInit === empty) {
                    secondInit = com.moloco.sdk.service_locator.f_2(26)
                    q.k0(secondInit)
                }
                val secondInitializer = secondInit as Function0<*>
                q.r(false)
                val secondSavedState =
                    g0.k.rememberSaveable(arrayOfNulls<Any>(0), null, secondInitializer, q, 3072, 6) as MutableState<*>
                val progressState = androidx.compose.runtime.y_2.rememberUpdatedState(onProgressChanged, q)
                val errorState = androidx.compose.runtime.y_2.rememberUpdatedState(onError, q)
                q.a0(-794050318)
                val disposeChanged = q.f(videoPlayer) or q.f(isPlayingState) or q.f(secondSavedState) or
                        q.f(firstSavedState) or q.f(isVisibleState) or q.f(coroutineScope) or
                        q.f(progressState) or q.f(errorState)
                var disposeEffect = q.N()
                // The dispose-effect lambda captures the player, the scope, both saved states and
                // the four updated-state holders. It is rebuilt when the combined check over all
                // of them is true, while disposableEffect is keyed on the player alone.
                if (disposeChanged || disposeEffect === empty) {
                    disposeEffect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d_2(
                        videoPlayer,
                        coroutineScope,
                        secondSavedState,
                        firstSavedState,
                        isPlayingState,
                        isVisibleState,
                        progressState,
                        errorState
                    )
                    q.k0(disposeEffect)
                }
                val effect = disposeEffect as Function1<*, *>
                q.r(false)
                androidx.compose.runtime.y_2.disposableEffect(videoPlayer, effect, q)
                q.a0(-794013548)
                val playerKeyChanged = q.f(videoPlayer)
                var startTask = q.N()
                if (playerKeyChanged || startTask === empty) {
                    startTask = `B$d`(videoPlayer, null)
                    q.k0(startTask)
                }
                val startBlock = startTask as Function2<*, *, *>
                q.r(false)
                // This launched block is keyed only on Unit, unlike the play and mute blocks,
                // which are keyed on the player and their own value.
                androidx.compose.runtime.y_2.launchedEffect(q, startBlock, Unit)
                q.a0(-794002009)
                val loadChanged = q.f(videoPlayer) or q.f(uri) or q.f(seekToMillis) or q.f(play)
                var loadTask = q.N()
                if (loadChanged || loadTask === empty) {
                    val task = `B$e`(videoPlayer, uri, seekToMillis, play, null)
                    q.k0(task)
                    loadTask = task
                }
                val loadBlock = loadTask as Function2<*, *, *>
                q.r(false)
                val parentContext: CoroutineContext = q.composer.applyCoroutineContext
                // The load block itself is rebuilt on a check that includes play, but the w0_2
                // that runs it is rebuilt only when the check on videoPlayer, uri and seekToMillis
                // is true; it runs in the composer's applyCoroutineContext.
                val launchKeysChanged = q.f(videoPlayer) or q.f(uri) or q.f(seekToMillis)
                var launchedEffect = q.N()
                if (launchKeysChanged || launchedEffect === empty) {
                    launchedEffect = w0_2(parentContext, loadBlock)
                    q.k0(launchedEffect)
                }
                q.a0(-793984702)
                val playChanged = q.f(videoPlayer) or q.f(play)
                var playTask = q.N()
                if (playChanged || playTask === empty) {
                    playTask = `B$f`(videoPlayer, play, null)
                    q.k0(playTask)
                }
                val playBlock = playTask as Function2<*, *, *>
                q.r(false)
                // Play and mute blocks are keyed on the player plus play or isMute, so toggling
                // one of these values relaunches only its own block.
                androidx.compose.runtime.y_2.launchedEffect(videoPlayer, play, playBlock, q)
                q.a0(-793978438)
                val muteChanged = q.f(videoPlayer) or q.g(isMute)
                var muteTask = q.N()
                if (muteChanged || muteTask === empty) {
                    muteTask = `B$g`(videoPlayer, isMute, null)
                    q.k0(muteTask)
                }
                val muteBlock = muteTask as Function2<*, *, *>
                q.r(false)
                androidx.compose.runtime.y_2.launchedEffect(videoPlayer, isMute, muteBlock, q)
                // videoPlayer.a.l is read on every composition. While it is null no view is
                // placed, and modifier goes unused.
                val playerView = videoPlayer.a.l
                if (playerView != null) {
                    q.a0(-1928417913)
                    val viewChanged = q.f(playerView)
                    var factory = q.N()
                    if (viewChanged || factory === empty) {
                        factory = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.e_2(
                            playerView,
                            0
                        )
                        q.k0(factory)
                    }
                    val viewFactory = factory as Function1<*, *>
                    q.r(false)
                    // Only bit 1 of the modifier's flag is forwarded, shifted into the 0x70 range:
                    // modifierDirty 4 becomes 32 and 2 becomes 16.
                    androidx.compose.ui.viewinterop.f_2.androidView(
                        viewFactory,
                        modifier,
                        null,
                        q,
                        (modifierDirty shl 3) and 0x70,
                        4
                    )
                }
            }
            // When q.t() is not null, the f_2 built here captures every argument plus the original
            // changed value and is assigned to scope.d.
            val scope = q.t()
            if (scope != null) {
                // Recompose with the same arguments.
                scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f_2(
                    uri, isStreamingEnabled, play, seekToMillis, isMute, isPlaying, isVisible, playerParams,
                    onProgressChanged, onError, modifier, changed
                )
            }
        }

        // Splits sec into whole days, hours, minutes and seconds, taking out the larger units
        // first. All four go to Formatter in that order, days as an Int and the rest as Longs, so
        // aFormat must use them by position. Example: 90061 gives 1 day, 1 hour, 1 minute and 1
        // second. A negative input skips every split and reaches the format as negative seconds
        // with zeros for the rest.
        @JvmStatic
        fun formatDuration(sec: Long, aFormat: String): String {
            var seconds = sec
            var days = 0
            var hours: Long
            var minutes: Long
            if (seconds >= 86400) {
                days = (seconds / 86400).toInt()
                seconds -= 86400 * days
            }
            hours = 0
            if (seconds >= 3600) {
                hours = seconds / 3600
                seconds -= 3600 * hours
            }
            minutes = 0
            if (seconds >= 60) {
                minutes = seconds / 60
                seconds -= 60 * minutes
            }
            // 11 is only the builder's starting capacity; it grows as the format output needs.
            val sb = StringBuilder(11)
            val formatter = Formatter(sb)
            val result = formatter.format(aFormat, days, hours, minutes, seconds).toString()
            // The string is taken before close, since calling toString on a closed Formatter
            // throws FormatterClosedException.
            formatter.close()
            return result
        }

        /**
         * Conflates the flow (buffer capacity -1) before switching it to another dispatcher.
         */
        @JvmStatic
        fun <T> Flow<T>.conflateFlow(): Flow<T> {
            // buffer(-1) is Channel.CONFLATED, so a collector that falls behind sees only the
            // newest value. flowOn then makes the upstream run on Dispatchers.Main, while
            // collection stays in the caller's context.
            val conflated = this.buffer(-1)
            return conflated.flowOn(kotlinx.coroutines.Dispatchers.Main)
        }

        // Puts the nickname, an optional author badge, an optional own-user badge, a " : "
        // separator and the comment text into one SpannableStringBuilder. finalIndexNow tracks the
        // end of the last badge, so each later span starts right after it.
        @JvmStatic
        fun buildCommentView(
            mContext: Context,
            comment: Comment,
            forPreview: Boolean,
            isDarkTheme: Boolean,
        ): TextView {
            val commentView = TextView(mContext)
            commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            commentView.setLineSpacing(dpToPixels(1f), 1f)
            // Preview mode caps the text at two lines with a trailing ellipsis. Otherwise lines
            // are unlimited and the ellipsis never appears.
            commentView.maxLines = if (forPreview) 2 else Int.MAX_VALUE
            commentView.ellipsize = TextUtils.TruncateAt.END
            val sb = SpannableStringBuilder()
            val commentStr = comment.userNick
            val contentStr = comment.commentContent
            sb.append(commentStr)
            // The nickname gets the theme's name colour over its full length, from index 0 to its
            // end.
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor(if (!isDarkTheme) "#666666" else "#99FFFFFF")),
                0,
                commentStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            var finalIndexNow = commentStr.length
            if (comment.isAuthor) {
                // A narrow no-break space separates the badge from the text before it.
                // finalIndexNow steps over it, so the badge span does not cover it.
                sb.append("\u202F")
                finalIndexNow += 1
                sb.append(mContext.getString(R.string.comment_author))
                // The badge span covers exactly the appended author string. The same resource is
                // read three times, so all three reads must return the same length for the indexes
                // to line up.
                sb.setSpan(
                    AuthorBadgeSpan(mContext),
                    finalIndexNow,
                    mContext.getString(R.string.comment_author).length + finalIndexNow,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                finalIndexNow += mContext.getString(R.string.comment_author).length
            }
            // The own-user badge uses SPAN_INCLUSIVE_EXCLUSIVE, unlike the author badge, so text
            // inserted at its start would also take the badge span.
            if (AppConstants.isCurrentUser(comment.userId)) {
                sb.append("\u202F")
                sb.append(mContext.getString(R.string.comment_me))
                finalIndexNow += 1
                sb.setSpan(
                    AuthorBadgeSpan(mContext),
                    finalIndexNow,
                    mContext.getString(R.string.comment_me).length + finalIndexNow,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                finalIndexNow += mContext.getString(R.string.comment_me).length
            }
            sb.append(" : ")
            val spannable =
                ForegroundColorSpan(Color.parseColor(if (!isDarkTheme) "#333333" else "#CCFFFFFF"))
            // Example: nick "Ann" with no badges leaves finalIndexNow at 3, the separator fills 3
            // to 6, the content "hi" fills 6 to 8, and the colour span runs from 3 to 2 + 3 + 3 =
            // 8.
            sb.append(contentStr)
            // The content colour also covers the " : " separator.
            sb.setSpan(
                spannable,
                finalIndexNow,
                contentStr.length + (finalIndexNow + 3),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            commentView.text = sb
            return commentView
        }

        // NaN in x yields y. If y is NaN or equals x, x is returned. Two different real numbers
        // yield NaN. Examples: (NaN, 2) gives 2, (3, NaN) gives 3, (3, 3) gives 3, and (3, 4)
        // gives NaN.
        @JvmStatic
        fun coalesceNaN(x: Double, y: Double): Double {
            return if (com.google.common.primitives.a_2.isNaN(x)) {
                y
            } else if (!com.google.common.primitives.a_2.isNaN(y) && x != y) {
                Double.NaN
            } else x
        }

        // Builds a binary matrix with one column per field element, 2^degree of them, and
        // dimension rows for each of the polynomial's degree levels. It first evaluates the
        // polynomial at every element and inverts the values, then builds successive powers and
        // mixes in the coefficients, and finally spreads each element's bits over binary rows
        // packed 32 columns per Int. Example: a degree-4 field with a degree-3 polynomial gives 16
        // columns and 12 rows.
        @JvmStatic
        fun createCodeMatrix(aFiniteField: gt.FiniteField, implicants: gt.FieldPolynomial): gt.BinaryMatrix {
            val dimension = aFiniteField.degree
            val fieldPolynomial = aFiniteField.polynomial
            val variableNumber = 1 shl dimension
            val implicantsNumber = implicants.getDegree()
            val a = Array(implicantsNumber) {
                IntArray(variableNumber)
            }
            val p = Array(implicantsNumber) {
                IntArray(variableNumber)
            }
            // First row: inverse of the polynomial's value at every field element.
            for (j in 0 until variableNumber) {
                // Horner evaluation: start from the leading coefficient, and at each step multiply
                // by the element j in the field and xor in the next lower coefficient.
                var value = implicants.coefficients[implicants.degree]
                for (k in implicants.degree - 1 downTo 0) {
                    value = implicants.coefficients[k] xor PolynomialRingGF2.modMultiply(value, j, implicants.field.polynomial)
                }
                p[0][j] = aFiniteField.inverse(value)
            }
            // Row j of p is row j - 1 multiplied by the column's element k, so p[j][k] is the
            // inverted value times k to the power j.
            for (j in 1 until implicantsNumber) {
                for (k in 0 until variableNumber) {
                    p[j][k] = PolynomialRingGF2.modMultiply(p[j - 1][k], k, fieldPolynomial)
                }
            }
            // a[j][k] is the xor over l from 0 to j of p[l][k] times the coefficient at
            // implicantsNumber + l - j; for j = 0 only the leading coefficient is used.
            for (j in 0 until implicantsNumber) {
                for (k in 0 until variableNumber) {
                    for (l in 0..j) {
                        a[j][k] =
                            PolynomialRingGF2.modMultiply(
                                p[l][k],
                                implicants.getCoefficient(implicantsNumber + l - j),
                                fieldPolynomial
                            ) xor a[j][k]
                    }
                }
            }
            // Columns are packed 32 per Int and rounded up: 16 columns need 1 word, and 33 columns
            // need 2.
            val codeWordLen = (variableNumber + 31) ushr 5
            val rows = Array(implicantsNumber * dimension) {
                IntArray(codeWordLen)
            }
            // Spread each field element over [dimension] binary rows.
            for (j in 0 until variableNumber) {
                val h = j ushr 5
                val bit = 1 shl (j and 0x1f)
                for (k in 0 until implicantsNumber) {
                    val code = a[k][j]
                    for (mi in 0 until dimension) {
                        if (((code ushr mi) and 1) != 0) {
                            // Bit mi of the element goes to row (k + 1) * dimension - mi - 1, so
                            // the highest bit lands on the block's first row. Example: dimension
                            // 4, k 0 and mi 0 land in row 3.
                            val row = (k + 1) * dimension - mi - 1
                            rows[row][h] = rows[row][h] xor bit
                        }
                    }
                }
            }
            val ma = gt.BinaryMatrix()
            val firstRow = rows[0]
            if (firstRow.size != codeWordLen) {
                throw ArithmeticException("Int array does not match given number of columns.")
            }
            ma.numColumns = variableNumber
            ma.numRows = rows.size
            ma.wordsPerRow = firstRow.size
            // Bits beyond numColumns in each row's last word are cleared. With 16 columns the mask
            // keeps the low 16 bits, and with a multiple of 32 columns it keeps all bits.
            val remainder = variableNumber and 0x1f
            val mask = if (remainder == 0) -1 else (1 shl remainder) - 1
            for (k in 0 until ma.numRows) {
                val v = ma.wordsPerRow - 1
                rows[k][v] = rows[k][v] and mask
            }
            ma.rows = rows
            return ma
        }

        // Returns a lowercase ASCII host, or null when the input cannot be one. Text with a colon
        // is parsed as IPv6, optionally in brackets, and printed in compressed form; any other
        // text goes through IDN.toASCII and a character check.
        @JvmStatic
        fun normalizeHost(host: String): String? {
            // If the input contains a :, it’s an IPv6 address.
            return if (host.contains(":")) {
                // If the input is encased in square braces "[...]", drop 'em.
                val inetAddress =
                    (if (host.startsWith("[") && host.endsWith("]")) decodeIpv6(host, 1, host.length - 1) else decodeIpv6(
                        host,
                        0,
                        host.length
                    ))
                        ?: return null
                val address = inetAddress.address
                if (address.size == 16) return inet6AddressToAscii(address)
                if (address.size == 4) {
                    // getByAddress returns an IPv4-mapped IPv6 address as a 4-byte address, which
                    // is printed in dotted form instead of as IPv6.
                    inetAddress.hostAddress
                } else throw AssertionError("Invalid IPv6 address: '$host'")
            } else {
                try {
                    // toASCII converts Unicode labels to their ASCII form and throws
                    // IllegalArgumentException for labels it rejects, which the catch below turns
                    // into null. Locale.US keeps the lowercasing independent of the device locale.
                    val result: String = IDN.toASCII(host).lowercase(Locale.US)
                    if (result.isEmpty()) {
                        return null
                    }

                    // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                    if (result.any { char -> char.code.let { it <= 0x1f || it >= 0x7f || " #%/:?@[\\]".indexOf(char) != -1 } }) {
                        return null
                    }
                    result
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }

        // Prints a 16-byte address as colon-separated hex groups and replaces the longest run of
        // at least two zero groups with "::". Among runs of equal length the first wins, since a
        // later run must be strictly longer to replace it.
        private fun inet6AddressToAscii(address: ByteArray): String {
            // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
            var longestRunOffset = -1
            var longestRunLength = 0
            run {
                var i = 0
                while (i < address.size) {
                    val currentRunOffset = i
                    // The i < 16 check ends the zero scan at the end of the address before
                    // address[i + 1] is read.
                    while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                        i += 2
                    }
                    val currentRunLength = i - currentRunOffset
                    if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                        longestRunOffset = currentRunOffset
                        longestRunLength = currentRunLength
                    }
                    // After each run, or after a single nonzero group, the scan steps past one
                    // more group, which is either nonzero or beyond the end.
                    i += 2
                }
            }

            // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
            val result = okio.Buffer()
            var i = 0
            while (i < address.size) {
                when (i) {
                    longestRunOffset -> {
                        result.writeByte(':'.code)
                        i += longestRunLength
                        // A run that reaches the end gets a second ':' so the text ends in "::". A
                        // run at the start still gives a leading "::" because the next group
                        // writes its own ':' prefix.
                        if (i == 16) result.writeByte(':'.code)
                        continue
                    }
                    0 -> {}
                    else -> {
                        result.writeByte(':'.code)
                    }
                }
                // The infix calls evaluate left to right: (byte and 0xff) shl 8, then or with the
                // second byte, giving a value from 0 to 65535.
                val group = address[i].toInt() and 0xff shl 8 or
                        (address[i + 1].toInt() and 0xff)
                // The hex is not zero-padded, so a group of 0x00ab prints as "ab".
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
            return result.readUtf8()
        }

        // Parses input from pos up to limit as IPv6 text into 16 bytes and returns null for any
        // malformed form. It accepts one "::", hex groups of one to four digits, and a trailing
        // dotted IPv4 part. b is the next byte to write, compress is the byte where the groups
        // after "::" begin, and groupOffset is where the last group's text started.
        @JvmStatic
        fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            var i = pos
            while (i < limit) {
                if (b == 16) return null // Too many groups.

                // Read a delimiter.
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    // Compression "::" delimiter, which may also start the input.
                    if (compress != -1) return null
                    i += 2
                    // "::" reserves one zero group by advancing b two bytes, and compress marks
                    // where the following groups start so they can be moved to the end afterwards.
                    b += 2
                    compress = b
                    // A trailing "::" ends parsing here, since no group follows it.
                    if (i == limit) break
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // Re-read the previous group as the start of a dotted IPv4 address.
                        val addressOffset = b - 2
                        var addressIndex = addressOffset
                        var cursor = groupOffset
                        while (cursor < limit) {
                            if (addressIndex == 16) return null
                            // Expect a '.' before all but the first byte.
                            if (addressIndex != addressOffset) {
                                if (input[cursor] != '.') return null
                                cursor++
                            }
                            var value = 0
                            var digitEnd = cursor
                            while (digitEnd < limit) {
                                val c = input[digitEnd]
                                if (c < '0' || c > '9') break
                                // Leading zeros are not allowed.
                                if (value == 0 && cursor != digitEnd) return null
                                value = value * 10 + (c - '0')
                                if (value > 255) return null
                                digitEnd++
                            }
                            if (digitEnd - cursor == 0) return null // Segment lacks digits.
                            address[addressIndex] = value.toByte()
                            addressIndex++
                            cursor = digitEnd
                        }
                        // The IPv4 part overwrites the two bytes just written for the group that
                        // preceded the '.', so it starts at b - 2 and must end at b + 2, which is
                        // exactly four octets.
                        if (addressIndex != b + 2) return null
                        b += 2
                        // The dotted loop has consumed the input up to limit, so no group can
                        // follow and parsing stops.
                        break
                    } else {
                        return null
                    }
                }

                // Read a group of one to four hex digits.
                var value = 0
                groupOffset = i
                while (i < limit) {
                    // Reading stops at the first character that is no hex digit. Overlong groups
                    // are rejected only after the whole run of digits has been read.
                    val hexDigit = Character.digit(input[i], 16)
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

                // Each group is stored big-endian in two bytes: 0x1a2b becomes 0x1a followed by
                // 0x2b.
                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            if (b != 16) {
                // Without "::" compression the address is too short.
                if (compress == -1) return null
                // Move the groups after the compression to the end and zero-fill the gap.
                System.arraycopy(address, compress, address, 16 - (b - compress), b - compress)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }

            // With 16 bytes, getByAddress does no name lookup. An IPv4-mapped address comes back
            // as an Inet4Address, which normalizeHost then prints in dotted form.
            return InetAddress.getByAddress(address)
        }

        // Wraps key as the private key of a PrivateKeyInfo under algorithm and returns its DER
        // bytes. Any exception from construction or encoding yields null.
        @JvmStatic
        fun encodeDer(algorithm: AlgorithmIdentifier, key: ASN1Object): ByteArray? {
            return try {
                PrivateKeyInfo(algorithm, key.toASN1Primitive()).getEncoded("DER")
            } catch (e: Exception) {
                null
            }
        }

        // Builds a SubjectPublicKeyInfo from algorithm and key and encodes it through toDerBytes.
        // A failure while building yields null here, and an encoding failure yields null inside
        // toDerBytes.
        @JvmStatic
        fun encodeDerSafe(algorithm: AlgorithmIdentifier, key: ASN1Object): ByteArray? {
            return try {
                toDerBytes(SubjectPublicKeyInfo(algorithm, key))
            } catch (e: Exception) {
                null
            }
        }

        // getEncoded can throw IOException, so any failure comes back as null instead of
        // propagating.
        @JvmStatic
        fun toDerBytes(info: SubjectPublicKeyInfo): ByteArray? {
            return try {
                info.getEncoded("DER")
            } catch (ignore: Exception) {
                null
            }
        }

        // WRAP_CONTENT gives Dimension.Undefined. Otherwise the layout size minus padding is used
        // if positive, then the current view size minus padding, and null if neither is positive.
        // Example: layout width 300 with padding 20 + 20 gives Pixels(260). MATCH_PARENT (-1)
        // minus 40 is negative, so a laid-out width of 500 gives Pixels(460).
        @JvmStatic
        fun calculateCollision(
            hiSize: Int,
            desiredSize: Int,
            firstOffset: Int
        ): coil.size.Dimension? {
            // This dimension uses WRAP_CONTENT.
            if (hiSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return coil.size.Dimension.Undefined
            }

            // Subtract padding from the layout param size.
            val paddedSize = hiSize - firstOffset
            if (paddedSize > 0) {
                return coil.size.Dimension.Pixels(paddedSize)
            }

            // Fall back to the view's current size.
            val params = desiredSize - firstOffset
            // A view that has not been measured yet reports size 0, which falls through to the
            // null below.
            if (params > 0) {
                return coil.size.Dimension.Pixels(params)
            }

            // We haven't laid out yet.
            return null
        }

        // A missing layoutParams counts as -1, the MATCH_PARENT value, so it never takes the
        // WRAP_CONTENT path and falls back to the view's current size. Width is resolved first,
        // and a null on either axis makes the whole result null without building a Size.
        @JvmStatic
        fun coil.size.ViewSizeResolver<*>.resolveSize(): coil.size.Size? {
            val view = this.view
            val width = calculateCollision(
                hiSize = view.layoutParams?.width ?: -1,
                desiredSize = view.width,
                firstOffset = view.paddingLeft + view.paddingRight
            ) ?: return null
            val height = calculateCollision(
                hiSize = view.layoutParams?.height ?: -1,
                desiredSize = view.height,
                firstOffset = view.paddingTop + view.paddingBottom
            ) ?: return null
            return coil.size.Size(width, height)
        }

        // Passes an l_2 built from context, CoroutineStart.DEFAULT and block to
        // CallbackToFutureAdapter.getFuture and returns the ListenableFuture it creates.
        @JvmStatic
        fun launchFuture(context: CoroutineContext, block: Function2<*, *, *>): com.google.common.util.concurrent.ListenableFuture<*> {
            val start = CoroutineStart.DEFAULT
            return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(androidx.work.l_2(context, start, block))
        }
    }
}
