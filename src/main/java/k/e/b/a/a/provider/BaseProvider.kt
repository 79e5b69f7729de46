package k.e.b.a.a.provider

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import k.e.b.a.log.verbose

/**
 * Base class that facilitate providers handling. Providers can have one or more callbacks. They are only started if they have at least one callback and permission (if any).
 *
 * @property context context used by the provider.
 */
abstract class BaseProvider<out C : ProviderCallback>(val context: Context) {

    /** True if the provider has been started. */
    var started: Boolean = false
        /**
         * Only start() and stop() change this flag, both under the instance lock.
         */
        private set

    /**
     * The provider tag. Used for logging.
     */
    @Suppress("LeakingThis") // The [tag] is used during [handlerThread] creation.
    protected val tag: String = javaClass.simpleName

    /**
     * Callbacks that will be called by the provider.
     */
    private val callbacks = LinkedHashSet<@UnsafeVariance C>()

    /**
     * Handler thread for this provider
     */
    private val handlerThread = HandlerThread(tag)

    /**
     * Primary handler associated to the provider.
     */
    protected val handler: Handler

    /**
     * Permissions that are mandatory for this provider.
     */
    open val requiredPermissions: Array<String> get() = emptyArray()

    /**
     * Permissions that are not mandatory for this provider. If any are declared, at least one of them must be granted.
     */
    open val optionalPermissions: Array<String> get() = emptyArray()

    /**
     * Method called when the provider starts.
     */
    protected abstract fun onStart()

    /**
     * Method called when the provider stops.
     */
    protected abstract fun onStop()

    init {
        handlerThread.start()
        // The looper is only available once the thread has started, so start() must come before
        // the Handler is built.
        handler = Handler(handlerThread.looper)
    }

    /**
     * Adds a [callback] to this provider.
     * Returns true if the callback was added.
     * Starts the provider if [shouldStart] returns true.
     */
    open fun addCallback(callback: @UnsafeVariance C): Boolean = synchronized(this) {
        // Runs under the same lock as start() and stop(), so adding a callback and starting the
        // provider happen as one step.
        verbose(tag, "Adding callback $callback to $this")
        callbacks.add(callback).also {
            // A duplicate callback is not added again and never triggers a start.
            if (it && shouldStart()) {
                start()
            }
        }
    }

    /**
     * Registers a [callback] of this provider; providers that hand their current state to a new
     * callback override it. By default the same as [addCallback].
     */
    open fun registerCallback(callback: @UnsafeVariance C): Boolean = addCallback(callback)

    /**
     * Unregisters a [callback] of this provider. By default the same as [removeCallback].
     */
    open fun unregisterCallback(callback: @UnsafeVariance C): Boolean = removeCallback(callback)

    /**
     * @return true if the provider should be started.
     */
    protected open fun shouldStart() = !started && hasPermissions() && callbacks.isNotEmpty()

    /**
     * @return true if the provider should be stopped.
     */
    protected fun shouldStop() = started && callbacks.isEmpty()

    /**
     * @return a copy of the callbacks that are set for this provider.
     */
    fun getCallbacks() = synchronized(this) { callbacks.toSet() }

    /**
     * @return true if all required permissions and at least one optional permission (if any) are granted.
     */
    protected fun hasPermissions(): Boolean =
        requiredPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } &&
                (optionalPermissions.isEmpty() || optionalPermissions.any {
                    // With no optional permissions declared this part is true; otherwise one
                    // granted permission is enough.
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                })

    /**
     * Removes a [callback] from this provider.
     * Returns true if the callback was removed.
     * Stops the provider if [shouldStop] returns true.
     */
    open fun removeCallback(callback: @UnsafeVariance C): Boolean = synchronized(this) {
        verbose(tag, "Removing callback $callback to $this")
        callbacks.remove(callback).also {
            // The provider stops only when the last callback is removed and it had been started.
            if (it && shouldStop()) {
                stop()
            }
        }
    }

    /**
     * Starts the provider.
     */
    @Synchronized
    protected fun start() {
        // Set before onStart so that a nested shouldStart call during startup sees the provider as
        // started and does not start it twice.
        started = true
        verbose(tag, "Starting $this")
        onStart()
        verbose(tag, "Started $this")
    }

    /**
     * Stops the provider.
     */
    @Synchronized
    protected fun stop() {
        verbose(tag, "Stopping $this")
        onStop()
        verbose(tag, "Stopped $this")
        // Cleared only after onStop returns, so an exception in onStop leaves the provider marked
        // as started.
        started = false
    }

}
