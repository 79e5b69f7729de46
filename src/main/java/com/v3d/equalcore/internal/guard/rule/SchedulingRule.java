/*
 * Protection rule driven by the weekly monitoring periods in SchedulingSettings, with one
 * AlarmGuard per period. start() arms every guard, checks whether any period is current and calls
 * onAlarm to report a start or stop transition to the GuardEngine. Guard broadcasts later arrive
 * through the same onAlarm. isProtectionNeeded computes its answer separately, from the periods
 * and the clock. state holds the status code 0, 1 or 2 returned by start, getStatus and
 * alertConfigChange.
 */
package com.v3d.equalcore.internal.guard.rule;

import android.app.AlarmManager;
import android.content.Context;

import com.v3d.equalcore.internal.guard.Guard;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.guard.config.SchedulingSettings;
import com.v3d.equalcore.internal.utils.time.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import k.e.b.a.log.LogUtil;

public class SchedulingRule extends ProtectionRule<SchedulingSettings> implements AlarmGuard.AlarmListener {

	static final int ALERT_START = 101;
	static final int ALERT_STOP = 102;

	private final List<AlarmGuard> guards;

	/**
	 * Begins at 2. start() presets 0 or 2 before calling onAlarm, which may switch it, and stop()
	 * sets 1.
	 */
	private int state = 2;

	/**
	 * Constructor
	 * 
	 * @param context : current {@link Context}
	 * @param manager : {@link Guard}
	 * @param conf : configuration
	 */
	@SuppressWarnings("WeakerAccess")
	public SchedulingRule(Context context, Guard manager, SchedulingSettings conf) { 
		super(context, manager, conf);
		running = false;
		guards = new ArrayList<>();

		// Guards are created only here, from the config as seen at construction; start() iterates
		// this list as it stands.
		if (getConfig().isEnabled()) {
			for (ScenarioTag period : conf.getPeriods()) {
				guards.add(new AlarmGuard(getContext(),period,this));
			}
		}
	}

	@Override
	public int alertConfigChange() {
		// Disable guard if not already disabled
		if (running) {
			if (!getConfig().isEnabled()) {
				stop();
			}
		} else {
			// Enable guard if not already on
			if (getConfig().isEnabled()) {
				start();
			}
		}
		return state;
	}

	@Override
	public int getRuleId() {
		return 1003;
	}

	@Override
	public int getPriority() {
		return 100;
	}

	@Override
	public String getName() {
		return "Scheduling Rule";
	}

	@Override
	public int getStatus() {
		return state;
	}

    /**
     * Return true if the current time lies outside every configured monitoring period
     * @return true if protection is needed
     */
	@Override
	public boolean isProtectionNeeded() {
		// Stays false when the rule is disabled.
		boolean needsProtection = false;
		if (getConfig().isEnabled()) {
            List<ScenarioTag> periods =  getConfig().getPeriods();
            Long now = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

            boolean onMonitoring = false;
            for (ScenarioTag period : periods) {
                try {
                    long startPeriodTimestamp = TimeUtils.weekTimeToMillis(period.getDayOfWeek(), period.getStartTime());
                    long stopPeriodTimestamp = TimeUtils.weekTimeToMillis(period.getDayOfWeek(), period.getStopTime());
                    // Matches this week's window, inclusive at both ends. It also matches that
                    // window shifted back seven days, but only when the period's day number equals
                    // today's Calendar.DAY_OF_WEEK.
                    if ((now >= startPeriodTimestamp && now <= stopPeriodTimestamp) ||
                        (period.getDayOfWeek() == currentDay && (now >= (startPeriodTimestamp - AlarmManager.INTERVAL_DAY * 7) &&
                                now <= (stopPeriodTimestamp - AlarmManager.INTERVAL_DAY * 7)))) {
                        onMonitoring = true;
                        break;
                    }
                } catch (ParseException e) {
                    // A parse error ends the scan; later periods are not checked, and onMonitoring
                    // keeps its value so far.
                    break;
                }
            }

            // With no periods configured the device counts as monitored, so no protection is
            // reported.
            if (periods.size() == 0){
                onMonitoring = true;
            }

            if (!onMonitoring) {
                needsProtection = true;
            }

		}
		return needsProtection;
	}

	@Override
	public int start() {
		LogUtil.verbose("NETPROBE-GUARD-ENGINE", "start Scheduling Rule()");
		if (getConfig().isEnabled()) {

			running = true;
			boolean oneMonitoringEnabled = false;
			for (AlarmGuard guard : guards) {
				try {
					guard.start();
					if (guard.isOnMonitoring()) {
						oneMonitoringEnabled = true;
					}
				} catch (ParseException ex) {
					LogUtil.warning("NETPROBE-GUARD-ENGINE", ex.getLocalizedMessage());
				}
			}

			// The preset state lets the following onAlarm pass its check. Any current period gives
			// 0, which ALERT_START accepts; none gives 2, which ALERT_STOP accepts.
			if (oneMonitoringEnabled) {
				state = 0;
				onAlarm(ALERT_START);
			} else {
				state = 2;
				onAlarm(ALERT_STOP);
			}
		} else {
			LogUtil.debug("NETPROBE-GUARD-ENGINE", "Rule disabled in configuration");
		}
		return state;
	}

	@Override
	public void stop() {
		LogUtil.verbose("NETPROBE-GUARD-ENGINE", "stop Scheduling Rule");
		running = false;
		for (AlarmGuard guard : guards) {
			guard.stop();
		}
		state = 1;
	}

	/**
	 * ALERT_START acts from state 0 or 2 and, if the engine allows code 266, sets 2 and reports
	 * it. ALERT_STOP acts from 1 or 2 with code 255 and sets 0. For example, start() with a
	 * current period goes 0 to 2, and without one goes 2 to 0. If allowAlert refuses, state keeps
	 * its previous value.
	 */
	public void onAlarm(int action) {
		LogUtil.verbose("NETPROBE-GUARD-ENGINE", "onAlarm() received : " + action);
		switch (action) {
			case ALERT_START:
				if ((state == 0 || state == 2) &&
					((GuardEngine)manager).allowAlert(this, 266)) {
						state = 2;
						((GuardEngine)manager).onProtectionChanged(this, 266);
				}
				break;
			case ALERT_STOP:
				if ((state == 1 || state == 2) &&
					((GuardEngine)manager).allowAlert(this, 255)) {
						state = 0;
						((GuardEngine)manager).onProtectionChanged(this, 255);
				}
				break;
		}
	}
}
