package k.e.b.a.a.reflect

/**
 * Hands out one [ReflectionHelper] per reflected class, so the providers that read the same
 * platform class (TelephonyManager, SubscriptionManager, SignalStrength...) share its cache of
 * resolved methods.
 */
class ReflectionFactory {

    // Helpers already created, by reflected class.
    private val helpers = HashMap<Class<*>, ReflectionHelper<*>>()

    /**
     * Returns the helper for [type], created on the first request.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> createReflectionHelper(type: Class<T>): ReflectionHelper<T>? =
        helpers.getOrPut(type) { ReflectionHelper<T>() } as ReflectionHelper<T>
}
