package com.v3d.equalcore.external.manager.alerting;

/**
 * Different period which can be used in alerts definitions
 */
public enum EQAlertPeriod {

    /**
     * The rule is based on the current day
     */
    Day,
    /**
     * The rule is based on the last 7 days
     */
    SevenDays,
    /**
     * The rule is based on the last 30 days
     */
    LastThirtyDays,
    /**
     * The rule is based on the current billing period
     */
    BillingPeriod;
}
