package com.v3d.equalcore.internal.storage.cube;

import android.database.Cursor;

import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;

/**
 * Query side of an alerting cube: returns, for an alert, the value measured over the current
 * billing period in a one-row cursor whose "RESULT" column holds it.
 */
public interface CubeQuery {

    /**
     * Value of the alert over the billing period, all SIM slots together.
     */
    Cursor query(AbstractAlert alert, EQBillingPeriod period);

    /**
     * Value of the alert over the billing period for the given SIM slot.
     */
    Cursor queryWithSubscription(AbstractAlert alert, EQBillingPeriod period, int simSlot);
}
