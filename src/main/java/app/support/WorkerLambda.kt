/*
 * Runs one of three bodies, with kind deciding how the four untyped fields are cast. Kinds 0 and 1
 * forward an XML parser, a state object and two boolean flags to em_2.a overloads. Any other kind
 * promotes still-running WorkManager work to the foreground: it looks up the work spec by id and
 * moves the worker's entry between the processor's maps under its lock. It then starts the
 * foreground service and sends SystemForegroundService an ACTION_NOTIFY intent with the
 * notification details.
 */
package app.support

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.i_2
import androidx.work.impl.e_2
import androidx.work.impl.f0_2
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.utils.n_2
import androidx.work.impl.utils.q_2
import androidx.work.t_2
import com.bumptech.glide.d_2
import com.inmobi.media.em_2
import f6.b_2
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class WorkerLambda(
    val work: Any?,
    val workId: Any?,
    val foregroundInfo: Any?,
    val context: Any?,
    val kind: Int
) : en.a_2 {
    /**
     * Fields take the arguments in order rather than by name: work holds the parser, workId the
     * state, foregroundInfo the first flag and context the second, and kind is set to 1.
     */
    constructor(parser: XmlPullParser, flag: Ref.BooleanRef, state: em_2?, resultFlag: Ref.BooleanRef) :
            this(parser, state, flag, resultFlag, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> em_2.a(
                work as XmlPullParser,
                workId as em_2?,
                foregroundInfo as Ref.BooleanRef,
                context as Ref.BooleanRef)
        // Unlike kind 0, this passes the first flag before the state, which selects a different
        // overload.
        1 -> {
            em_2.a(
                work as XmlPullParser,
                foregroundInfo as Ref.BooleanRef,
                workId as em_2?,
                context as Ref.BooleanRef)
        }
        else -> {
            val workSpec = work as q_2
            val id = workId as UUID
            val wrapper = foregroundInfo as i_2
            val context = context as Context
            val workSpecId = id.toString()
            val workSpec2 = workSpec.c.d(workSpecId)

            // Throws IllegalStateException with this message when the spec is missing or already
            // finished.
            check(workSpec2 != null && !workSpec2.b.isFinished) {
                "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
            }

            val processor = workSpec.b as e_2
            // Under the processor's lock, the entry for this id is removed from one map and, if it
            // was present, put into the other and started as a foreground service.
            synchronized(processor.k) {
                t_2.a()
                val remove = processor.g.remove(workSpecId)
                val remove2 = remove as f0_2?
                if (remove2 != null) {
                    // The object held in processor.a is created and acquired only while none is
                    // stored, so later promotions reuse it.
                    if (processor.a == null) {
                        val newWakeLock =
                            n_2.a(processor.b)
                        processor.a = newWakeLock
                        newWakeLock.acquire()
                    }
                    processor.f[workSpecId] = remove2

                    val startForegroundService = b_2.a(
                            processor.b, d_2.w(remove2.a),
                            wrapper)
                    ContextCompat.startForegroundService(processor.b,
                        startForegroundService)
                }
            }

            val generationalId = d_2.w(workSpec2)
            val i = b_2.k
            // This runs whether or not an entry was moved; the lambda returns null after sending
            // the intent.
            val intent = Intent(context, SystemForegroundService::class.java)
            intent.action = "ACTION_NOTIFY"
            intent.putExtra("KEY_NOTIFICATION_ID", wrapper.a)
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", wrapper.b)
            intent.putExtra("KEY_NOTIFICATION", wrapper.c)
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
            intent.putExtra("KEY_GENERATION", generationalId.b)
            context.startService(intent)
            null
        }
    }
}
