/*
 * Semaphore that forcibly frees a permit when no acquire has succeeded for a full timeout, so a
 * holder that never releases cannot block others indefinitely. blockingAcquire waits in
 * timeout-sized rounds, and tryAcquire checks once. Both compare the current time with
 * sLastAcquired and call release when the gap reaches the timeout. release is capped so permits
 * never exceed the starting count.
 */
package com.v3d.equalcore.internal;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import k.e.b.a.log.LogUtil;

public class TimeoutSemaphore extends Semaphore {

  /**
   * Shared instance: one permit, fair ordering and a ten-minute timeout.
   */
  private static final TimeoutSemaphore DEFAULT_INSTANCE =
      new TimeoutSemaphore(1, true, 10L, TimeUnit.MINUTES);

  public static TimeoutSemaphore getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private final long mTimeout;
  private final TimeUnit mTimeUnit;
  /**
   * Wall-clock time of the last successful acquire. It starts at 0, so the first failed attempt
   * always forces a release.
   */
  private volatile long sLastAcquired = 0;
  private final int mMaximumPermits;

  public TimeoutSemaphore(
      final int pPermits, final boolean pFair, final long pTimeout, final TimeUnit pTimeUnit) {
    super(pPermits, pFair);
    this.mMaximumPermits = pPermits;
    this.mTimeout = pTimeout;
    this.mTimeUnit = pTimeUnit;
  }

  /**
   * Blocks and try again every timeout with the possibility to release it if we reach a remote time
   *
   * @throws InterruptedException when the process get interrupted while acquiring the semaphore
   */
  public void blockingAcquire() throws InterruptedException {
    boolean lHasBeenAcquired;
    do {
      lHasBeenAcquired = super.tryAcquire(mTimeout, mTimeUnit);
      long lCurrentTime = System.currentTimeMillis();
      if (!lHasBeenAcquired) {
        LogUtil.verbose(
            "TimeoutSemaphore",
            "Failed to acquire semaphore."
                + " Timeout is set to "
                + mTimeout
                + " "
                + mTimeUnit.name());
        // Example with the default instance: a permit is taken at t=0 ms and never released. A
        // waiter's try fails at t=600000 ms, the gap equals the timeout, release() frees a permit,
        // and the next round of the loop takes it.
        if (lCurrentTime - sLastAcquired >= mTimeUnit.toMillis(mTimeout)) {
          release();
        }
      } else {
        sLastAcquired = lCurrentTime;
      }
    } while (!lHasBeenAcquired);
  }

  @Override
  public synchronized void release() {
    int lAvailablePermits = availablePermits();
    LogUtil.info(
        "TimeoutSemaphore",
        "Will release the semaphore if possible "
            + lAvailablePermits
            + " < "
            + mMaximumPermits);
    // Capped at the starting count: with one permit, a release while that permit is already free
    // is ignored, so extra releases never create a second permit.
    if (lAvailablePermits < mMaximumPermits) {
      super.release();
    }
  }

  @Override
  public synchronized boolean tryAcquire() {
    boolean hasBeenAcquired = super.tryAcquire();
    long lCurrentTime = System.currentTimeMillis();
    if (!hasBeenAcquired) {
      LogUtil.verbose(
          "TimeoutSemaphore",
          "Failed to acquire semaphore." + " Timeout is set to " + mTimeout + " " + mTimeUnit.name());
      if (lCurrentTime - sLastAcquired >= mTimeUnit.toMillis(mTimeout)) {
        release();
        // After a forced release the acquire is retried once; if another thread took the freed
        // permit first, this still returns false.
        hasBeenAcquired = super.tryAcquire();
        if (!hasBeenAcquired) {
          LogUtil.verbose("TimeoutSemaphore", "Failed to acquire it for the second time.");
        }
      }
    }
    if (hasBeenAcquired) {
      sLastAcquired = lCurrentTime;
    }
    return hasBeenAcquired;
  }
}
