/*
 * Alert rule on data volume in roaming. It uses the same application-volume cube and service as
 * the application and mobile alerts. computeValue queries the cube for the billing period with
 * subscription and interval, and returns the metric's ratio of the summed volume, or 0 when no
 * cube is bound or no row is found. The cube is bound in the constructor and re-bound lazily while
 * query is null, which also covers instances rebuilt from a Parcel.
 */
package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.RoamingVolumeRule;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.cube.volume.AppVolumeAlertingCube;
import com.v3d.equalcore.internal.alerting.engine.values.FlagAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;
import com.v3d.equalcore.internal.alerting.engine.values.IntValue;
import com.v3d.equalcore.internal.alerting.engine.values.LongRatioAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.PeriodValue;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;

import k.e.b.a.log.LogUtil;

/**
 * Réglage de l'alerte de la volumétrie en roaming.
 * Adjustment of the volume alert in roaming.
 */
public class RoamingVolumeAlert extends AbstractAlert implements RoamingVolumeRule {

    /**
     * default contructor
     */
    public RoamingVolumeAlert() {
        // Part set matches MobileVolumeAlert: metric, period, trigger, activation and interval,
        // with no application condition.
        this.service = EQService.APPLICATIONS_STATISTICS;
        metric = new LongRatioAlertValue();
        parts.add(metric);
        settings = new PeriodValue();
        parts.add(settings);
        trigger = new FlagAlertValue();
        parts.add(trigger);
        activation = new FlagValue();
        parts.add(activation);
        interval = new IntValue();
        parts.add(interval);
        // A failure to bind is logged only; computeValue retries later.
        loadCube();
    }

    private void loadCube() {
        try {
            // The cube is kept only if it is a CubeQuery; otherwise query stays null and the
            // result is always 0.
            bindCube(EqualDatabaseManager.getInstance().getAlertingCubeDatabase().getCube(AppVolumeAlertingCube.class));
        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING_VOLUME_ROAMING", "Can't be initialize cube Volume : "+e.getMessage());
        }
    }

    @Override
    public double computeValue(EQBillingPeriod period) {
        if(query == null) loadCube();
        if(query != null) {
            // The cast requires the interval reference to be an Integer; passing this lets the
            // cube read the alert's own settings.
            Cursor cursor = query.queryWithSubscription(this, period, (Integer) interval.getReference());
            // An empty or closed result yields 0; an open cursor is closed on both paths.
            if(cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()){
                //Get cube's query result
                long volume = cursor.getLong(cursor.getColumnIndex("RESULT"));
                //Close cursor
                cursor.close();
                //Compute alert value
                return ((LongRatioAlertValue) metric).computeRatio(volume);
            }
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }
        return 0;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; newArray elements start null.
     */
    public static final Parcelable.Creator<RoamingVolumeAlert> CREATOR = new Parcelable.Creator<RoamingVolumeAlert>() {
        public RoamingVolumeAlert createFromParcel(Parcel source) {
            return new RoamingVolumeAlert(source);
        }

        public RoamingVolumeAlert[] newArray(int size) {
            return new RoamingVolumeAlert[size];
        }
    };

    /**
     * AbstractAlert reads back the written fields in order; binding the cube is deferred to
     * computeValue.
     */
    private RoamingVolumeAlert(Parcel in) {
        super(in);
    }
}
