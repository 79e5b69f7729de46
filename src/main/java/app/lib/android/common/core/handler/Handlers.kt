@file:JvmName("Handlers")

package app.lib.android.common.core.handler

import android.os.Handler
import android.os.Looper

/**
 * Runs [block] on the thread of [handler]: at once when the caller already is on that thread and
 * [alwaysPost] is false, else posted to the handler's queue.
 */
fun runOnHandler(handler: Handler, block: () -> Unit, alwaysPost: Boolean) {
    if (!alwaysPost && Looper.myLooper() == handler.looper) {
        block()
    } else {
        handler.post(block)
    }
}

/**
 * Runs [block] on the thread of this handler (see the other form).
 */
@JvmName("runOnThisHandler")
fun Handler.runOnHandler(block: () -> Unit, alwaysPost: Boolean) = runOnHandler(this, block, alwaysPost)
