/*
 * Produces a proxy implementation of a service interface from the client's Retrofit instance. It
 * checks that the class is an interface with no type parameters anywhere in its interface tree.
 * When eager validation is on, it loads each eligible declared method up front. It then returns a
 * Proxy whose calls go to the handler built from the Retrofit instance and the class.
 */
package com.elritix.data.network

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.Collections

import kotlin.jvm.functions.Function0

class ApiClientApiLambda(private val apiClient: ApiClient, private val clazz: Class<Any>) : Function0<Any> {
    override fun invoke(): Any {
        val retrofit = apiClient.retrofit
        validateServiceInterface(clazz)
        if (retrofit.validateEagerly) {
            val reflection = retrofit2.n0_2.b
            for (method in clazz!!.declaredMethods) {
                if (!reflection.f(method) && !Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                    retrofit.loadServiceMethod(clazz, method)
                }
            }
        }
        return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), retrofit2.t0_2(retrofit, clazz))

    }

    private fun validateServiceInterface(service: Class<*>) {
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks the interface and every superinterface breadth-first; if A extends B<T>, the error
        // reads "Type parameters are unsupported on B which is an interface of A".
        val deque = java.util.ArrayDeque<Class<*>>(1)
        deque.add(service)
        while (!deque.isEmpty()) {

            val c = deque.removeFirst()
            if (c.typeParameters.isNotEmpty()) {
                val builder = StringBuilder("Type parameters are unsupported on ").append(c.name)
                if (c != service) {
                    builder.append(" which is an interface of ").append(service.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *c.interfaces)
        }
    }
}
