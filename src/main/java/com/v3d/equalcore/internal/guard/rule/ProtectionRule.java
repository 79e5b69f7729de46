package com.v3d.equalcore.internal.guard.rule;

import android.content.Context;

import com.v3d.equalcore.internal.guard.Guard;
import com.v3d.equalcore.internal.guard.config.GuardSettings;

/**
 * Rule definition
 *
 */
public abstract class ProtectionRule<C extends GuardSettings> {

	/**
	 * Config
	 */
	private final C config;

	/**
	 * Context
	 */
	private final Context context;

	/**
	 * Is service running
	 */
	@SuppressWarnings("WeakerAccess")
	protected boolean running;

	/**
	 * Engine
	 */
	@SuppressWarnings("WeakerAccess")
	protected Guard manager;


	/**
	 * Create rule
	 */
	ProtectionRule(Context context, Guard manager, C config){

	    // Keeps the application context rather than the caller's, so the rule never holds a
	    // short-lived component; every getContext() call returns this one.
	    this.context = context.getApplicationContext();
		this.manager = manager;
		this.config = config;
	}

	/**
	 * @return the config
	 */
	public C getConfig() {
		return config;
	}


	/**
	 * Always the application context captured at construction, not the context passed in.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Start Rule
	 */
	public abstract int start();

	/**
	 * Stop Rule
	 */
	public abstract void stop();

	/**
	 * Rule id
	 * @return rule id
	 */
	public abstract int getRuleId();

    /**
     * Current status
     */
    public abstract int getStatus();

    /**
     * Get if protection is needed
     * @return If protection is needed
     */
    public abstract boolean isProtectionNeeded();

    /**
     * Alert config changed
     */
    public abstract int alertConfigChange();

    /**
     * Priority definition
     * @return priority
     */
    public abstract int getPriority();

    /**
     * Rule name
     *
     * @return name
     */
    public abstract String getName();
}
