/*
 * Builds a wrapped executor for a component container. The value a picks the qualifier: 0 for
 * blocking, 1 for lightweight, 2 for background, and any other value for UI. The executor fetched
 * under that qualifier is passed to d0_2.v, and its result is returned. The companion holds one
 * shared instance for each of the four cases.
 */
package com.google.firebase

import androidx.appcompat.widget.t_2
import components.ComponentFactory
import components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.d0_2
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

internal class h_2(
    @JvmField val a: Int,
) : ComponentFactory {
    override fun create(container: t_2): Any {
        when (a) {
            0 -> {
                val executor = container.e(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor
                return d0_2.v(executor)
            }
            1 -> {
                val executor = container.e(Qualified(LightweightQualifier::class.java, Executor::class.java)) as Executor
                return d0_2.v(executor)
            }
            2 -> {
                val executor = container.e(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor
                return d0_2.v(executor)
            }
            else -> {
                val executor = container.e(Qualified(UiQualifier::class.java, Executor::class.java)) as Executor
                return d0_2.v(executor)
            }
        }
    }

    companion object {
        @JvmField
        val b: h_2 = h_2(0)

        @JvmField
        val c: h_2 = h_2(1)

        @JvmField
        val d: h_2 = h_2(2)

        @JvmField
        val e: h_2 = h_2(3)
    }
}
