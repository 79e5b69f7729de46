package com.v3d.android.library.core.client

/**
 * Internal Runnable used to execute a function
 */
internal class FunctionRunnable(private val function: () -> Unit) : Runnable {

    /**
     * Adapts a Kotlin function so it can be posted to a Handler.
     */
    override fun run() {
        function()
    }

}
