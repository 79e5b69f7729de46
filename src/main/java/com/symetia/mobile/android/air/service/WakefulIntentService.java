/*
 * Base service that passes each intent to processIntent on the IntentService worker thread, then
 * completes the wakeful intent in a finally block. The wake lock taken by WakefulBroadcastReceiver
 * is therefore released even when processIntent throws.
 */
package com.symetia.mobile.android.air.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * IntentService which handles intent with wake lock held.
 *
 */
public abstract class WakefulIntentService extends IntentService {

    public WakefulIntentService() {
        // The class name becomes the name of the worker thread.
        super(WakefulIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            processIntent(intent);
        } finally {
            // release wake lock
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }


    protected abstract void processIntent(Intent intent);
}
