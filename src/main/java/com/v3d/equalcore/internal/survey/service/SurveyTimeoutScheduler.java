package com.v3d.equalcore.internal.survey.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.utils.AlarmScheduler;
import k.e.b.a.log.LogUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class used to abstract timeout timer creation. It allows to use either
 * alarm manager or a simple timer
 */
public class SurveyTimeoutScheduler {
    /** Action prefix of the timeout alarm broadcast */
    public static String getAlarmAction() {
        // The survey's unique id is appended to this prefix, giving each survey its own action
        // string. The receiver matches on that full string.
        return KernelRepository.getInstance().getKernel(KernelMode.FULL).getPackageName() + ".ACTION_REQUEST_ALARM_TIMEOUT";
    }

    private Timer timer;
    SurveyTimeoutHandler handler;
    EQSurveyImpl survey;
    private BroadcastReceiver alarmReceiver;

    /**
     * Cancel last setup alarm
     */
    public void cancelAlarm() {
        // survey is only set by scheduleTimeout or scheduleAlarm, so cancelling before either does
        // nothing but log.
        if (survey != null) {
            LogUtil.verbose("V3D-EQ-SURVEY", "Cancel timeout alarm with requestCode: " + survey.getUniqueId());
            //Allocate context for whole scope of this method
            Context context = KernelRepository.getInstance().getKernel(KernelMode.FULL).getApplicationContext();

            //remove broadcast receiver if it exists
            if (alarmReceiver != null) {
                try {
                    // Unregistering a receiver that was never registered, or was already removed,
                    // throws IllegalArgumentException. That case is tolerated here.
                    context.getApplicationContext().unregisterReceiver(alarmReceiver);
                } catch (IllegalArgumentException e) {
                    LogUtil.warning("V3D-EQ-SURVEY", "Broadcast don't exist.");
                }
            }

            // The intent must match the one built in scheduleAlarm (same action and unique id as
            // request code) or AlarmManager will not find the alarm to cancel.
            Intent intent = new Intent(SurveyTimeoutScheduler.getAlarmAction() + survey.getUniqueId());
            intent.putExtra("com.v3d.equalcore.EXTRA_REQUEST_CODE", survey.getUniqueId());
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context.getApplicationContext(), survey.getUniqueId(),
            intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager)context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            if (alarm != null) {
                alarm.cancel(alarmIntent);
            }
        } else {
            LogUtil.verbose("V3D-EQ-SURVEY", "Try to Cancel timeout alarm without requestCode");
        }
    }

    /**
     * Use a timer to schedule a timeout.
     * @param handler The handler notified when timeout occurs
     * @param msg Survey that will be transmitted to the handler when timeout occurs
     * @param delayInSeconds Delay in seconds before the timeout
     */
    public void scheduleTimeout(final SurveyTimeoutHandler handler, EQSurveyImpl msg,
                        long delayInSeconds) {
        LogUtil.debug("V3D-EQ-SURVEY", "startTimeOutTimer : " + delayInSeconds + " sec.");

        this.handler = handler;
        this.survey = msg;
        // A zero or negative delay schedules nothing and no timeout will ever fire. Delay is in
        // seconds, so 30 becomes 30000 ms.
        if (delayInSeconds > 0) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (SurveyTimeoutScheduler.this.handler != null) {
                        Handler timeoutHandler = SurveyTimeoutScheduler.this.handler;
                        // Message 10 is the timeout code handled by SurveyTimeoutHandler.
                        timeoutHandler.sendMessage(timeoutHandler.obtainMessage(10, survey));
                    } else {
                        LogUtil.warning("V3D-EQ-SURVEY", "TimeOut reached, but handler was released");
                    }
                }
            }, delayInSeconds*1000);
        } else {
            LogUtil.warning("V3D-EQ-SURVEY", "TimeOut value is not correct : " + delayInSeconds
                    + " can't schedule the timer");
        }
    }

    public void cancelTimeout() {
        LogUtil.debug("V3D-EQ-SURVEY", "cancelTimeOutTimer for survey : " + survey);
        if(timer != null)
        {
            // Cancels only the latest Timer. A Timer from an earlier scheduleTimeout call is still
            // referenced by nothing here and keeps running.
            timer.cancel();
        }
    }


    /**
     * Use the alarm manager to schedule a timeout.
     * @param handler The handler notified when timeout occurs
     * @param msg Survey that will be transmitted to the handler when timeout occurs
     * @param timeout Date when the alarm should be triggered
     */
    public void scheduleAlarm(final SurveyTimeoutHandler handler, EQSurveyImpl msg,
                       long timeout) {
        this.handler = handler;
        this.survey = msg;

        LogUtil.debug("V3D-EQ-SURVEY", "startTimeOutTimerAtFixedDate : " + DateFormatter.formatDate(timeout, Locale.FRANCE));
        String action = SurveyTimeoutScheduler.getAlarmAction() + survey.getUniqueId();
        Intent intent = new Intent(action);
        intent.putExtra("com.v3d.equalcore.EXTRA_REQUEST_CODE", survey.getUniqueId());

        // Allocate context for whole scope of this method
        Context context = KernelRepository.getInstance().getKernel(KernelMode.FULL)
                .getApplicationContext();

        // Request code is the survey's unique id, and FLAG_UPDATE_CURRENT replaces the extras of
        // an existing alarm intent for the same survey.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, survey.getUniqueId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        LogUtil.warning("V3D-EQ-SURVEY", "Set timeout alarm with request code " + survey.getUniqueId() + " at " + DateFormatter.formatDate(timeout, Locale.FRANCE));

        AlarmScheduler.getInstance().scheduleExact(2, timeout, alarmIntent, context);

        // One receiver instance per scheduler is reused. It reads the current survey from this
        // scheduler, not the one it was registered for.
        if (alarmReceiver == null) {
            alarmReceiver =  new TimeoutAlarmReceiver(this);
        }

        // Registered with the per-survey action, so it only hears alarms for this unique id and
        // cancelAlarm must unregister it.
        KernelRepository.getInstance().getKernel(KernelMode.FULL)
                .getApplicationContext()
                .registerReceiver(alarmReceiver, new IntentFilter(SurveyTimeoutScheduler.getAlarmAction()
                                + survey.getUniqueId()));
    }

}
