/*
 * Supplies a value by numeric id, for use as a lazy property's initializer or as a zero-argument
 * provider. Each call evaluates its branch again, so caching is left to the caller, as
 * ErrorHandler.moshi does through lazy. Some ids return constants, some throw a fixed message when
 * a required value is missing, and ids 10 and 11 look up SQLite methods by reflection, returning
 * null when the lookup fails. Unknown ids return Unit.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.moloco.sdk.internal.k0_2
import com.moloco.sdk.internal.ortb.model.F
import com.moloco.sdk.internal.ortb.model.e1_2
import com.moloco.sdk.internal.ortb.model.g1_2
import com.moloco.sdk.internal.ortb.model.q_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.r_2
import com.moloco.sdk.internal.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0_2
import com.squareup.moshi.Moshi
import kotlinx.serialization.builtins.serializer
import java.lang.reflect.Method
import java.util.ArrayList
import net.lorrefen.freenovel.app.gift.RewardListAdapter

class LazyProviderFactory(@JvmField val providerId: Int) : () -> Any? {

    /** The first argument is ignored. */
    constructor(owner: Any?, providerId: Int) : this(providerId)

    override fun invoke(): Any? = when (providerId) {
        0 -> Moshi.Builder().build()
        1 -> Unit
        2 -> null
        3 -> error("Unexpected call to default provider")
        4 -> null
        5 -> null
        6 -> error("CompositionLocal LocalLifecycleOwner not present")
        7 -> null
        8 -> Unit
        9 -> true
        // Looks up getThreadSession as declared on SQLiteDatabase and makes it callable despite
        // access checks; any failure, including the method being absent, yields null.
        10 -> try {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        } catch (e: Throwable) { null }
        // Needs the Method that id 10 finds; if that yields null, the safe calls make this
        // branch null without throwing.
        11 -> try {
            (LazyProviderFactory(10).invoke() as Method?)?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Int::class.java,
                SQLiteTransactionListener::class.java,
                Int::class.java,
                CancellationSignal::class.java,
            )
        } catch (e: Throwable) { null }
        12 -> androidx.work.impl.model.f_2()
        13 -> RewardListAdapter()
        // A cookie's child serializers: its encoding (an enum) and its extensions map.
        14 -> kotlinx.serialization.serializer<io.ktor.http.CookieEncoding>()
        15 -> kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer())
        16 -> ArrayList<Any?>()
        17 -> ArrayList<Any?>()
        // Reads the clock at each call, not when the factory is created.
        18 -> System.currentTimeMillis()
        19 -> com.moloco.sdk.acm.http.e_2(com.moloco.sdk.acm.http.b_2.a, com.moloco.sdk.acm.http.b_2.b)
        // Each call creates a new HttpClient, set up by an IndexedFunction with id 28.
        20 -> io.ktor.client.HttpClient(IndexedFunction(28))
        21 -> k0_2(com.moloco.sdk.service_locator.j.b())
        22 -> {
            // The top-end placement object is passed twice, so the first two slots share one
            // instance.
            val margin = r_2.c
            val top = F.Top
            val topEndPosition = com.moloco.sdk.internal.ortb.model.i_2(u_2.End, top, margin)
            g1_2(
                topEndPosition,
                topEndPosition,
                com.moloco.sdk.internal.ortb.model.b_2(u_2.Center, F.Bottom, margin),
                e1_2(u_2.Start, top, margin),
                q_2()
            )
        }
        23 -> t_2(com.moloco.sdk.service_locator.j.b())
        24 -> com.moloco.sdk.internal.ortb.d_2(com.moloco.sdk.internal.z.a.value)
        25 -> F.b()
        26 -> u_2.b()
        27 -> b0_2(LazyProviderFactory(29), null, null)
        // Unlike id 27, this passes id-29 providers in all three slots rather than nulls in the
        // last two; id 29 is unlisted, so each provider returns Unit.
        28 -> b0_2(LazyProviderFactory(29), LazyProviderFactory(29), LazyProviderFactory(29))
        else -> Unit
    }
}
