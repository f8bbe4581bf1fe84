package app.coroutine.debug

import io.ktor.client.plugins.api.c_2
import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Helper for getting the name of the Java module that the given continuation's class belongs to.
 * The module accessors are looked up by reflection once; where they are missing, null is returned.
 */
internal object ModuleNameResolver {
    /**
     * Returns null when any accessor is missing, any reflective step returns null, or the name is
     * not a String.
     */
    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val cachedGetModuleMethod: c_2?
        cachedGetModuleMethod = try {
            // Lookup runs only until it succeeds or fails once; both outcomes are cached in cache.
            if (cache == null) {
                val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
                val moduleClass = continuation.javaClass.classLoader.loadClass("java.lang.Module")
                val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
                val descriptorClass =
                    continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                val nameMethod = descriptorClass.getDeclaredMethod("name")
                cache = c_2(getModuleMethod, getDescriptorMethod, nameMethod)
            }
            cache
        } catch (e: Exception) {
            cache = fallbackCache
            fallbackCache
        }
        // Identity check against the sentinel, not equality.
        if (cachedGetModuleMethod === fallbackCache) return null
        val module = (cachedGetModuleMethod!!.a as Method?)?.invoke(continuation.javaClass) ?: return null
        val descriptor = (cachedGetModuleMethod.b as Method?)?.invoke(module) ?: return null
        return (cachedGetModuleMethod.c as Method?)?.invoke(descriptor) as? String
    }

    // Resolved accessors, or fallbackCache once the lookup has failed
    private var cache: c_2? = null
    /**
     * Sentinel with all accessors null marking a failed lookup.
     */
    private val fallbackCache = c_2(null, null, null)
}
