/*
 * Keeps two exact wall-clock alarms for one weekly period: one at its start time and one at its
 * stop time. Each alarm is a broadcast whose action string ends with its target timestamp. start()
 * first cancels the alarms and receivers keyed by the previous timestamps, then computes the next
 * occurrence of each boundary, arms both alarms and registers one receiver per action. A received
 * broadcast is passed to the listener as SchedulingRule.onAlarm with ALERT_START or ALERT_STOP.
 * isOnMonitoring tests the current time against this week's window, and stop() unregisters both
 * receivers.
 */
package com.v3d.equalcore.internal.guard.rule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.utils.time.TimeUtils;

import java.text.ParseException;
import java.util.Locale;

import k.e.b.a.log.LogUtil;

public class AlarmGuard {

	/**
	 * Declares no methods; both receivers cast the listener to SchedulingRule to call onAlarm, so
	 * the listener given to the constructor has to be a SchedulingRule.
	 */
	interface AlarmListener{
	}

	private AlarmListener listener;

	private final Context context;

	private ScenarioTag period;

	private final BroadcastReceiver startReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {

			LogUtil.debug("NETPROBE-GUARD-ENGINE", "onReceive() : " + ((intent != null)?intent.getAction():null));
			((SchedulingRule) listener).onAlarm(SchedulingRule.ALERT_START);
		}
	};

	private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			LogUtil.debug("NETPROBE-GUARD-ENGINE", "onReceive() : " + ((intent != null)?intent.getAction():null));
			((SchedulingRule) listener).onAlarm(SchedulingRule.ALERT_STOP);
		}
	};

	/**
	 * Set by start() and cleared by stop(); cancelAlarm unregisters a receiver only while this is
	 * true.
	 */
	private boolean registered;
	/**
	 * Timestamps of the currently scheduled alarms, embedded in the action strings. Both start at
	 * 0, so the first cancel targets actions ending in 0.
	 */
	private long startMillis;
	private long stopMillis;

	AlarmGuard(final Context context, final ScenarioTag period, final AlarmListener listener) {
		this.registered = false;
		this.startMillis = 0;
		this.stopMillis = 0;
		this.context = context;
		this.period = period;
		this.listener = listener;
	}

	/**
	 * Both lookups use request code 0 and an action-only intent, so they match what setAlarm
	 * created for this action. The first PendingIntent is cancelled itself, and the second is
	 * passed to AlarmManager.cancel.
	 */
	private void cancelAlarm(final String action, final BroadcastReceiver receiver) {
		LogUtil.debug("NETPROBE-GUARD-ENGINE", "cancelAlarm() : " + action);

		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent = new Intent(action);
		// Try to cancel the pending alarm
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		if (sender != null) {
			sender.cancel();
		}

		// Cancel old alarms too
		sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		alarmManager.cancel(sender);

		// Unregister the broadcast receiver
		if (receiver != null) {
			if (registered) {
				context.unregisterReceiver(receiver);
			}
		}
	}

	/**
	 * Schedules nothing unless alarmTime is strictly in the future. Otherwise it cancels any
	 * existing PendingIntent for the action, creates a fresh one and arms it. From KitKat setExact
	 * is used, because plain set may be deferred by the system from that version on.
	 */
	private void setAlarm(final String action, final boolean rtc_wakeup, final long alarmTime) {

		if (System.currentTimeMillis() < alarmTime) {
			final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Cancel previous alarm
			Intent alarmIntent = new Intent(action);
			PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (sender != null) {
				sender.cancel();
			}
			alarmIntent = new Intent(action);
			sender = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (sender != null) {
				int rtc = AlarmManager.RTC;
				if (rtc_wakeup) {
					rtc = AlarmManager.RTC_WAKEUP;
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					alarmManager.setExact(rtc, alarmTime, sender);
				} else {
					alarmManager.set(rtc, alarmTime, sender);
				}
				LogUtil.debug("NETPROBE-GUARD-ENGINE", "Alarm set");
			} else {
				LogUtil.warning("NETPROBE-GUARD-ENGINE","Don't launch alarm : alarmIntent is null");
			}
		} else {
			LogUtil.warning("NETPROBE-GUARD-ENGINE", "Don't launch alarm : date is obsolete");
		}
	}

	/**
	 * For package "a.b" and startMillis 1000 this gives
	 * "a.b.internal.guard.rules.scheduling.START1000", so each scheduled occurrence has its own
	 * action.
	 */
	private String getStartAction() {
		return context.getPackageName() + ".internal.guard.rules.scheduling.START"+startMillis;
	}

	private String getStopAction() {
		return context.getPackageName() + ".internal.guard.rules.scheduling.STOP"+stopMillis;
	}

	/**
	 * Both ends are exclusive. If either time fails to parse, the period is treated as being
	 * monitored and true is returned.
	 */
	boolean isOnMonitoring() {
		long startPeriodTimestamp;
		long stopPeriodTimestamp ;
		try {
			startPeriodTimestamp = TimeUtils.weekTimeToMillis(period.getDayOfWeek(), period.getStartTime());
			stopPeriodTimestamp = TimeUtils.weekTimeToMillis(period.getDayOfWeek(), period.getStopTime());
		} catch (ParseException ex) {
			LogUtil.warning("NETPROBE-GUARD-ENGINE", ex.getLocalizedMessage());
			return true;
		}

		LogUtil.verbose("NETPROBE-GUARD-ENGINE", "startPeriodTimestamp: " + DateFormatter.formatDate(startPeriodTimestamp, Locale.getDefault())
				+ ", current: " + DateFormatter.formatDate(System.currentTimeMillis(), Locale.getDefault())
				+ ", stopPeriodTimestamp: " + DateFormatter.formatDate(stopPeriodTimestamp, Locale.getDefault()));

		if (startPeriodTimestamp < System.currentTimeMillis() && (System.currentTimeMillis() < stopPeriodTimestamp)) {
			LogUtil.warning("NETPROBE-GUARD-ENGINE", "On monitoring");
			return true;
		} else {
			LogUtil.warning("NETPROBE-GUARD-ENGINE", "Not on monitoring");
			return false;
		}
	}

	public void start() throws ParseException {

		LogUtil.verbose("NETPROBE-GUARD-ENGINE", "start Alarm");
		// First clear alarms
		cancelAlarm(getStartAction(), startReceiver);
		// These cancels run before startMillis and stopMillis are reassigned, so they target the
		// actions of the previous schedule.
		cancelAlarm(getStopAction(), stopReceiver);

		long startPeriodTimestamp = TimeUtils.weekTimeToMillis(period.getDayOfWeek(), period.getStartTime());
		long stopPeriodTimestamp = TimeUtils.weekTimeToMillis(period.getDayOfWeek(), period.getStopTime());

		// Start alarm
		if (startPeriodTimestamp < System.currentTimeMillis()) {
			// A boundary already in the past is moved seven days ahead; a start computed one hour
			// ago fires in seven days minus one hour.
			startPeriodTimestamp += 7 * AlarmManager.INTERVAL_DAY;
		}
		// This must be assigned before getStartAction() is used for setAlarm and the filter, so
		// the alarm and its receiver share the new action.
		startMillis = startPeriodTimestamp;
		LogUtil.debug("NETPROBE-GUARD-ENGINE", "set Start Alarm on timestamp : " + DateFormatter.formatDate(startPeriodTimestamp, Locale.getDefault())+" ("+getStartAction()+")");
		setAlarm(getStartAction(), true, startPeriodTimestamp);

		// Stop alarm
		if (stopPeriodTimestamp < System.currentTimeMillis()) {
			stopPeriodTimestamp += 7 * AlarmManager.INTERVAL_DAY;
		}
		LogUtil.debug("NETPROBE-GUARD-ENGINE", "set Stop Alarm on timestamp : " + DateFormatter.formatDate(stopPeriodTimestamp, Locale.getDefault()));
		stopMillis = stopPeriodTimestamp;
		setAlarm(getStopAction(), true, stopPeriodTimestamp);

		// Filters are built from the new timestamps, so only broadcasts for the alarms just set
		// reach these receivers.
		IntentFilter startFilter = new IntentFilter(getStartAction());
		context.registerReceiver(startReceiver, startFilter);


		IntentFilter stopFilter = new IntentFilter(getStopAction());
		context.registerReceiver(stopReceiver, stopFilter);

		registered = true;
	}

	/**
	 * Each unregister is wrapped separately, because Android throws IllegalArgumentException for a
	 * receiver that is not registered; calling stop twice or before start therefore only logs. The
	 * AlarmManager entries stay in place until the next start() cancels them.
	 */
	public void stop() {
		LogUtil.debug("NETPROBE-GUARD-ENGINE", "stop Alarms");
		try {
			context.unregisterReceiver(stopReceiver);
		}catch (IllegalArgumentException ex){
			LogUtil.warning("NETPROBE-GUARD-ENGINE", ex.getMessage());
		}
		try {
			context.unregisterReceiver(startReceiver);
		}catch (IllegalArgumentException ex){
			LogUtil.warning("NETPROBE-GUARD-ENGINE", ex.getMessage());
		}
		registered = false;
	}
}
