/*
 * Maps a retry delay, given as an Integer count of seconds, to an Observable timer that emits once
 * after that many seconds, and logs the delay first.
 */
package com.symetia.mobile.android.air.util.retry;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class DelayFunc implements Func1 {

    @Override
    public Object call(Object o) {
        Integer delay = (Integer) o;
        timber.log.Timber.i("Delaying observable by %s seconds", delay);
        return Observable.timer(delay, TimeUnit.SECONDS);
    }
}
