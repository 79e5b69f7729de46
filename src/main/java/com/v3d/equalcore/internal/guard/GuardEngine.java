/*
 * Coordinates the roaming, scheduling and battery protection rules and turns their state into
 * broadcasts and a ProtectionFilter. initRules builds the rules once from a GuardConfig and sorts
 * them by descending priority. In FULL mode with enableRules set, it starts them in that order
 * until one's start() returns 0, and that rule becomes active. Rules then report back through
 * onProtectionChanged, which stops lower-priority rules or looks for a replacement, broadcasts the
 * status and pushes the new filter to kernelListener. stopAllRules empties the list, so initRules
 * can run again.
 */
package com.v3d.equalcore.internal.guard;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.manager.WifiStatusCallback;
import com.v3d.equalcore.internal.guard.config.GuardConfig;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.guard.rule.BatteryProtectionRule;
import com.v3d.equalcore.internal.guard.rule.ProtectionRule;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.guard.rule.RoamingProtectionRule;
import com.v3d.equalcore.internal.guard.rule.SchedulingRule;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuardEngine implements Guard{

	// The Android context
	private final Context context;
	// The rules list
	private final List<ProtectionRule> rules = new ArrayList<>(3);
	// The active rule
	private ProtectionRule activeRule;
	/**
	 * Supplies the anonymity settings for the roaming rule, and decides in allowAlert whether
	 * battery protection may start.
	 */
	private final CustomerConfiguration customerConfig;
	//Broadcaster dependency
	private final BroadcastSender broadcaster;
	//Looper given to the battery protection rule.
	private final Looper looper;
	/**
	 * restartDelay and looper are handed only to BatteryProtectionRule.
	 */
	private final RestartDelay restartDelay;
	/**
	 * Receives every new filter from onProtectionChanged, which casts it to ConfigurationManager,
	 * so the instance passed in must be one or a ClassCastException is thrown.
	 */
	private final WifiStatusCallback kernelListener;

	public GuardEngine(Context context, CustomerConfiguration customerConfig, RestartDelay restartDelay, WifiStatusCallback kernelListener,
			BroadcastSender broadcaster, Looper looper) {
		this.context = context;
		this.customerConfig = customerConfig;
		this.restartDelay = restartDelay;
		this.kernelListener = kernelListener;
		this.broadcaster = broadcaster;
		this.looper = looper;
	}

	/**
	 * Returns 999 whenever no rule is active, for example after stopAllRules or when no rule could
	 * be activated.
	 */
	public int getActiveRuleType() {
		if (activeRule != null) {
			return activeRule.getRuleId();
		} else {
			return 999;
		}
	}

	/**
	 * Stop all rules with a lower priority than the given rule.
	 */
	private void disableRulesBelowPriority(ProtectionRule rule){
		LogUtil.debug("ACME-EQ-GUARD-ENGINE", "disable Rules With priority lower than : " + rule.getPriority());
		// Iterates over a copy of the list, so the loop is not disturbed if the list changes while
		// it runs.
		for (ProtectionRule limit : new ArrayList<>(rules)) {
			// The comparison is strict, so rules of equal priority, including the given rule
			// itself, keep running.
			if(limit.getPriority() < rule.getPriority()){
				LogUtil.info("ACME-EQ-GUARD-ENGINE","Stop Rule : "+limit.getClass() + " with priority : "+limit.getPriority());
				// Broadcasts with 266, which makes EXTRA_ACTIVATED false, before the rule is
				// stopped.
				notifyProtectionChanged(limit, 266);
				limit.stop();
			}
		}
	}

	/**
	 * Broadcasts the new protection state of the given rule.
	 */
	private void notifyProtectionChanged(ProtectionRule rule, int action) {
		LogUtil.warning("ACME-EQ-GUARD-ENGINE","alertProtectionChanged : service = " + rule.getName()
				+ " , action = " + action);
		// Only ids 1001, 1002 and 1003 produce a broadcast, and EXTRA_ACTIVATED is true only for
		// action 255. Ids 1002 and 1003 share one action string and differ by EXTRA_EVENT.
		switch (rule.getRuleId()) {
			// battery protection
			case 1001:
				broadcaster.send(context, "com.v3d.equalone.ACTION_BATTERY_PROTECTION_STATUS_CHANGED", new BundleBuilder().putBoolean("com.v3d.eqcore.equalone.EXTRA_ACTIVATED", action == 255).build());
				break;
			// roaming protection
			case 1002 :
				broadcaster.send(context, "com.v3d.equalone.ACTION_MONITORING_STATUS_CHANGED",
				                 new BundleBuilder()
						                 .putBoolean("com.v3d.eqcore.equalone.EXTRA_ACTIVATED", action == 255)
						                 .putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "ROAMING")
						                 .build()
				);
				break;
			// scheduling protection
			case 1003 :
				broadcaster.send(context, "com.v3d.equalone.ACTION_MONITORING_STATUS_CHANGED",
				                 new BundleBuilder()
						                 .putBoolean("com.v3d.eqcore.equalone.EXTRA_ACTIVATED", action == 255)
						                 .putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "MONITORING_PERIOD")
						                 .build()
				);
				break;
			default:
				break;
		}
	}

	public ProtectionFilter initRules(GuardConfig config, KernelMode mode, boolean enableRules) {
		// Rules can be built only once; a second call must come after stopAllRules has cleared the
		// list.
		if (rules.size() > 0) {
			throw new IllegalStateException("Try to init rules but they are already initialized");
		}
		rules.add(new RoamingProtectionRule(context, this, config.getRoaming(), new AnonymousFilterSet(customerConfig.isAnonymous(), customerConfig.getNonAnonymizedFields())));
		rules.add(new SchedulingRule(context, this, config.getScheduling()));
		rules.add(new BatteryProtectionRule(context, this, config.getBatteryProtection(), looper, restartDelay));
		// After the sort the highest priority comes first, so the loop below tries the most
		// important rule first.
		Collections.sort(rules, new PriorityComparator());
		ProtectionRule toActivate = null;
		// We enable rules if needed.
		if (mode == KernelMode.FULL && enableRules) {
			// Stops at the first rule whose start() returns 0, and later rules are not started.
			// Outside FULL mode, or with enableRules false, no rule starts and the filter is -1.
			for (ProtectionRule rule : new ArrayList<>(rules)) {
				if (rule.start() == 0) {
					LogUtil.info("ACME-EQ-GUARD-ENGINE", "Rule activated on config change : " + rule.getClass());
					toActivate = rule;
					break;
				}
			}
		}
		if (toActivate != null) {
			activeRule = toActivate;
			// For example, if the rule with id 1003 starts, the filter limits KPI acquisition to
			// its allowlist, while -1 lets everything through.
			return new ProtectionFilter(activeRule.getRuleId());
		} else {
			return new ProtectionFilter(-1);
		}
	}

	public ProtectionRule getRule(int ruleType) {
		for (ProtectionRule rule : new ArrayList<>(rules)) {
			if (rule.getRuleId() == ruleType) {
				return rule;
			}
		}
		return null;
	}

	/**
	 * Called when a rule's protection changes. Action 255 makes the rule active and stops the
	 * rules below it. With any other action, rules are polled in priority order through
	 * alertConfigChange: the first one returning 0 becomes active and the rules below it stop, and
	 * if none returns 0, activeRule ends up null.
	 */
	public void onProtectionChanged(ProtectionRule rule, int action) {
		LogUtil.debug("ACME-EQ-GUARD-ENGINE", "onProtectionChanged : service = " + rule.getName()
				+ " , action : " + action);
		ProtectionFilter filterToUse;
		activeRule = rule;
		if (action == 255) {
			disableRulesBelowPriority(rule);
		} else {
			//Look for another rule to activate and stop the rules with a lower priority than it.
			LogUtil.debug("ACME-EQ-GUARD-ENGINE","enable Rules With priority lower than : " + rule.getPriority());
			ProtectionRule toActivate = null;
			for (ProtectionRule limit : new ArrayList<>(rules)) {
				if (limit.alertConfigChange() == 0) {
					LogUtil.info("ACME-EQ-GUARD-ENGINE", "Rule activated on config change : " + limit.getClass());
					toActivate = limit;
					disableRulesBelowPriority(toActivate);
					break;
				}
			}
			// The calling rule gets a 266 broadcast here, and the broadcast below then also sends
			// the given action for it.
			if (toActivate == null) {
				// Notify that the protection of this rule stops
				notifyProtectionChanged(rule, 266);
			}
			activeRule = toActivate;
		}
		notifyProtectionChanged(rule, action);
		// The filter narrows only while the active rule reports status 0; otherwise everything is
		// allowed.
		if (activeRule != null && activeRule.getStatus() == 0) {
			filterToUse = new ProtectionFilter(activeRule.getRuleId());
		} else {
			filterToUse = new ProtectionFilter(-1);
		}
		// An IOException from the listener is ignored, so the engine's state stays updated even if
		// the listener fails.
		try {
			((ConfigurationManager) kernelListener).onChange(filterToUse);
		} catch (IOException ignored) {
		}
	}

	/**
	 * Returns true on an empty list too, for example after stopAllRules.
	 */
	public boolean isIdle() {
		for (ProtectionRule rule : new ArrayList<>(rules)) {
			if (rule.isProtectionNeeded()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only the rule with id 1001 asking for action 255 can be refused: when the customer
	 * configuration disables battery protection, it broadcasts the level-reached action with no
	 * extras and returns false. Every other call returns true.
	 */
	public boolean allowAlert(ProtectionRule rule, int action) {
		LogUtil.debug("ACME-EQ-GUARD-ENGINE", "onAlert : service = " + rule.getName()
				+ " , action : " + action);

		//When the battery protection starts and the customer configuration does not allow it, broadcast that the protection level is reached.
		if (rule.getRuleId() == 1001 && action == 255) {
			if(!customerConfig.isBatteryProtection()) {
				broadcaster.send(context, "com.v3d.equalone.ACTION_BATTERY_PROTECTION_LEVEL_REACHED", null);
				return false;
			}
		}

		return true;
	}

	/**
	 * Broadcasts 266 for the active rule, so listeners see it deactivated. It also empties the
	 * list, so initRules can run again.
	 */
	public void stopAllRules() {
		for (ProtectionRule rule : new ArrayList<>(rules)) {
			rule.stop();
		}
		rules.clear();
		if (activeRule != null) {
			notifyProtectionChanged(activeRule, 266);
			activeRule = null;
		}
	}
}
