/*
 * Computes a Wi-Fi volume alert value by querying a volume alerting cube taken from the alerting
 * cube database and turning the queried total into a ratio against the metric's stored limit. The
 * constructor fixes the service and registers four values in parts: a long ratio metric, a period
 * setting, a trigger flag and an activation flag. It then tries to bind the cube. computeValue
 * retries that binding when no query is available, reads one RESULT long from the cursor and
 * passes it to the metric, which also keeps it as its current value.
 */
package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.WifiVolumeRule;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.cube.volume.AppVolumeAlertingCube;
import com.v3d.equalcore.internal.alerting.engine.values.FlagAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;
import com.v3d.equalcore.internal.alerting.engine.values.LongRatioAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.PeriodValue;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import k.e.b.a.log.LogUtil;

public class WifiVolumeAlert extends AbstractAlert implements WifiVolumeRule {

    // ------------------------------------------------------------------------------------------------------
    //                                                 PUBLIC METHODS
    // ------------------------------------------------------------------------------------------------------

    /**
     * Constructor
     */
    public WifiVolumeAlert() {
        // EQ Service
        service = EQService.APPLICATIONS_STATISTICS;

        // Datas
        metric      = new LongRatioAlertValue();
        // The metric's reference is the limit; computeValue writes each measured volume into it as
        // the current value.
        parts.add(metric);

        settings = new PeriodValue();
        parts.add(settings);

        trigger = new FlagAlertValue();
        parts.add(trigger);

        activation = new FlagValue();
        parts.add(activation);

        // Init
        initVolumeCube();
    }

    /**
     * Init volume DB manager
     */
    private void initVolumeCube() {
        try {
            // If the database manager is not yet initialized, the alert is still built without a
            // cube, and computeValue retries later.
            bindCube(EqualDatabaseManager.getInstance().getAlertingCubeDatabase().getCube(AppVolumeAlertingCube.class));
        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING_VOLUME_WIFI", "Can't be initialize cube Volume : " + e.getMessage());
        }
    }


    @Override
    public double computeValue(EQBillingPeriod period) {
        // The cube may have been unavailable at construction, so binding is retried on every call
        // while query stays null.
        if (query == null) {
            initVolumeCube();
        }

        if (query != null) {
            Cursor cursor = query.query(this, period);
            // Only the first row is read; a null, closed or empty cursor falls through to the zero
            // result.
            if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                long volume = cursor.getLong(cursor.getColumnIndex("RESULT"));
                // The cursor is closed as soon as the long is read, because this branch returns
                // straight away.
                cursor.close();

                LongRatioAlertValue longRatioAlertValue = (LongRatioAlertValue)this.metric;
                // The ratio is the volume over the metric's reference, for example 250 over 1000
                // gives 0.25; a null or non-positive reference gives 0.
                return longRatioAlertValue.computeRatio(volume);
            }
            // An empty cursor still has to be closed before returning 0.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Returned when no query could be bound or no row came back, so callers cannot tell this
        // apart from zero usage.
        return 0.;
    }


    // ------------------------------------------------------------------------------------------------------
    //                                                 INNER CLASS
    // ------------------------------------------------------------------------------------------------------

    /**
     * This class is parcealable
     */
    public static final Parcelable.Creator<WifiVolumeAlert> CREATOR = new Parcelable.Creator<WifiVolumeAlert>() {
        @Override
        public WifiVolumeAlert createFromParcel(Parcel in) {
            // Delegates to the private constructor, which rebuilds the alert from the parcel
            // through the superclass.
            return new WifiVolumeAlert(in);
        }

        @Override
        public WifiVolumeAlert[] newArray(int size) {
            return new WifiVolumeAlert[size];
        }
    };

    /**
     * This constructor creates a WifiVolumeAlert instance from a parcellised object
     * @param in parcellised object
     */
    private WifiVolumeAlert(Parcel in) {

        // Super constructor
        super(in);
    }
}
