/*
 * Calls methods by name through reflection, caching each resolved Method under a key and returning
 * null instead of throwing when the lookup or the call fails.
 */
package k.e.b.a.a.reflect

import java.lang.reflect.Method
import k.e.b.a.log.info

class ReflectionHelper<O : Any> {

    // Resolved methods, cached by key.
    private val methodCache = LinkedHashMap<String, Method>()

    fun <T> invokeStatic(`class`: Class<*>, method: String, key: String = method, classes: Array<Class<*>> = emptyArray(), vararg parameters: Any?): T? =
        try {
            // The lookup runs only on the first call for a key; later calls with that key reuse
            // the cached Method whatever class is passed.
            methodCache.getOrPut(key) { `class`.getMethod(method, *classes) }.invoke(`class`, *parameters)
        } catch (ignored: Exception) {
            null
        } as T?

    fun <T> invoke(`object`: O, method: String, key: String = method, classes: Array<Class<*>> = emptyArray(), vararg parameters: Any?): T? =
        try {
            methodCache.getOrPut(key) { `object`.javaClass.getMethod(method, *classes) }.invoke(`object`, *parameters)
        } catch (e: Exception) {
            info("ReflectionHelper", e.message)
            null
        } as T?

}
