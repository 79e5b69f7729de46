package com.v3d.android.library.core.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler

/**
 * BroadcastReceiver that registers / unregisters itself
 */
abstract class AutonomousBroadcastReceiver(private val context: Context) : BroadcastReceiver() {

    /**
     * Storing registration state to avoid registering multiple times
     */
    private var registered = false

    protected abstract val intentFilter: IntentFilter

    /**
     * Registers the BroadcastReceiver. Does nothing if already registered.
     */
    fun register(
        tag: String? = null,
        handler: Handler? = null
    ) {
        // The lock makes the check and the registration one step, so two threads cannot both
        // register the receiver.
        synchronized(this) {
            if(!registered) {
                // The tag and handler arguments are not used; registration always passes null
                // permission and handler.
                context.registerReceiver(this, intentFilter, null, null)
                registered = true
            }
        }
    }

    /**
     * Unregisters the BroadcastReceiver. Does nothing if already unregistered.
     */
    @Synchronized
    fun unregister() {
        if(registered) {
            // Calling unregisterReceiver on a receiver that is not registered throws, so the flag
            // guards it.
            context.unregisterReceiver(this)
            registered = false
        }
    }
}
