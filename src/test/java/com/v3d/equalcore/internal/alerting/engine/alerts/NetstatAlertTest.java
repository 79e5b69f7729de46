package com.v3d.equalcore.internal.alerting.engine.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.v3d.equalcore.external.manager.user.EQBillingPeriod;

import org.junit.Test;

/**
 * A no-coverage alert reaches its rule (a value of 1 or more, which the alerting manager reports
 * as completed) once the measured duration crosses the configured limit.
 */
public class NetstatAlertTest {

    @Test
    public void alertCrossesItsRuleWhenTheDurationPassesTheLimit() {
        NetstatAlert alert = new NetstatAlert();
        alert.getMetric().setReference(100L);
        alert.getActivation().setReference(true);
        EQBillingPeriod period = new EQBillingPeriod(1);

        assertEquals(0d, alert.computeValue(period), 0d);

        alert.setCachedValue(50L);
        assertEquals(0.5d, alert.computeValue(period), 1e-9);

        alert.setCachedValue(150L);
        assertTrue(alert.computeValue(period) >= 1d);
        assertTrue(alert.isActivated());
    }
}
