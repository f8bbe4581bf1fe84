package retrofit2

import java.lang.reflect.Type

/** A CallAdapter under the short names the app's merged classes implement: d() is the response type, i(call) adapts a call. */
interface f_2<R, T> : CallAdapter<R, T> {
    fun d(): Type

    fun i(call: v_2<R>): T

    override fun responseType(): Type = d()

    override fun adapt(call: Call<R>): T = i(v_2(call))
}
