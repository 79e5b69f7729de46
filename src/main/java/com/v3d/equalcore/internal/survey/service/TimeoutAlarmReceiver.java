/*
 * Receives the broadcast from the exact alarm set by the scheduler and forwards the scheduler's
 * current survey to its handler as message 10, the same path the timer takes.
 */
package com.v3d.equalcore.internal.survey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import k.e.b.a.log.LogUtil;

import java.util.Locale;

class TimeoutAlarmReceiver extends BroadcastReceiver {
    final SurveyTimeoutScheduler owner;


    TimeoutAlarmReceiver(SurveyTimeoutScheduler scheduler) {
        owner = scheduler;
    }

    /**
     * Set when the receiver is built, so the log line shows creation time, not receive time.
     */
    private long createdAt = System
            .currentTimeMillis();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info("V3D-EQ-SURVEY", "Receive new action "+ DateFormatter.formatDate(createdAt, Locale.FRANCE));
        String alarmIntentAction = intent.getAction();


        // Compares against the survey the scheduler holds now, so a broadcast for an earlier
        // survey id is ignored.
        if ((SurveyTimeoutScheduler.getAlarmAction() + owner.survey.getUniqueId()).equals(alarmIntentAction)) {
            if (owner.handler != null) {
                Handler timeoutHandler = owner.handler;
                timeoutHandler.sendMessage(timeoutHandler.obtainMessage(10, owner.survey));
            } else {
                LogUtil.warning("V3D-EQ-SURVEY", "TimeOut reached, but handler was released");
            }
        }
    }
}
