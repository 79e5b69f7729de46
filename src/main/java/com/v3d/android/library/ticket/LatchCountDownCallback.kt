/*
 * Boolean callback that counts its latch down on each call, ignoring the result.
 */
package com.v3d.android.library.ticket

import java.util.concurrent.CountDownLatch

internal class LatchCountDownCallback(val latch: CountDownLatch) : (Boolean) -> Unit{
    override fun invoke(result: Boolean) {
        latch.countDown()
    }
}
