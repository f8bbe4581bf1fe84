/*
 * Adapts one stored function object to both a consumer and a mapper interface. The integer type
 * fixed at construction decides which concrete function class the target is cast to before it is
 * invoked. accept discards the call's result and apply returns it. The same code can resolve
 * differently in the two methods: 16, for example, is cast to CreateOrderMapperNormal in accept
 * but falls to ResourceMapper in apply.
 */
package net.lorrefen.freenovel.app.payment.dialog

import androidx.compose.runtime.t1_2
import app.func.ValueConsumer
import app.func.ValueMapper
import functions.Function1
import net.lorrefen.freenovel.app.feedback.submit.FeedbackCallback
import net.lorrefen.freenovel.app.main.ResourceMapper

/**
 * 回调分发器类
 *
 * 实现 ValueConsumer 和 ValueMapper 接口，根据 type 分发到不同的回调
 */
internal class CallbackDispatcher(
    private val target: Function1<*, *>,
    private val type: Int
) : ValueConsumer<Any?>, ValueMapper<Any?, Any?> {

    /**
     * The casts are not checked ahead of time, so a type whose class does not match the target
     * throws ClassCastException. Any code not listed here, such as 13, falls to FailOrderHandler.
     */
    override fun accept(obj: Any?) {
        when (type) {
            0, 1 -> (target as PaymentResultConsumer).invoke(obj)
            2, 3, 4, 5, 6, 7 -> (target as PaymentStateHandler).invoke(obj)
            8, 9, 10, 11 -> (target as ProductListLoader).invoke(obj)
            12 -> (target as t1_2).invoke(obj)
            16 -> (target as CreateOrderMapperNormal).invoke(obj)
            17 -> (target as FeedbackCallback).invoke(obj)
            21, 25 -> (target as PaymentSuccessConsumer).invoke(obj)
            28 -> (target as ProductListLoader).invoke(obj)
            else -> (target as FailOrderHandler).invoke(obj)
        }
    }

    /**
     * Returns the target's result. Codes outside this table, including every consumer-only code
     * such as 0, are cast to ResourceMapper.
     */
    override fun apply(obj: Any?): Any? {
        return when (type) {
            13 -> (target as ResourceMapper).invoke(obj)
            14, 15 -> (target as CreateOrderMapperH5).invoke(obj)
            18 -> (target as CreateOrderMapperNormal).invoke(obj)
            19, 20 -> (target as ResourceMapper).invoke(obj)
            22 -> (target as CreateOrderMapperNormal).invoke(obj)
            23, 24 -> (target as ResourceMapper).invoke(obj)
            26 -> (target as ProductListLoader).invoke(obj)
            else -> (target as ResourceMapper).invoke(obj)
        }
    }
}
