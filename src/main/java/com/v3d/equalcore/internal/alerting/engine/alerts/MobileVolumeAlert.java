/*
 * Alert rule on mobile data volume. It shares the application-volume cube and service with the
 * other volume alerts and has no application condition. computeValue queries the cube for the
 * billing period with the subscription and interval, and returns the metric's ratio of the summed
 * volume, or 0 when no cube is bound or no row comes back. Binding happens in the constructor and
 * is retried in computeValue while query is null.
 */
package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.MobileVolumeRule;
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
 * Réglage de l'alerte du volume mobile.
 * Adjustment of mobile volume alert.
 */
public class MobileVolumeAlert extends AbstractAlert implements MobileVolumeRule {

    /**
     * default contructor
     */
    public MobileVolumeAlert() {
        // The cube and service are the same as the application and roaming alerts; unlike the
        // application alert, no ApplicationValue condition part is added.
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
        // A failed binding here is logged only and retried by computeValue.
        loadCube();
    }

    private void loadCube() {
        try {
            // Only a CubeQuery is kept by bindCube; any other cube leaves query null.
            bindCube(EqualDatabaseManager.getInstance().getAlertingCubeDatabase().getCube(AppVolumeAlertingCube.class));
        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING_VOLUME_MOBILE", "Can't be initialize cube Volume : "+e.getMessage());
        }
    }

    @Override
    public double computeValue(EQBillingPeriod period) {
        if(query == null) loadCube();
        if(query != null) {
            // The interval reference must hold an Integer for this cast; the alert itself is
            // passed so the cube can read its settings.
            Cursor cursor = query.queryWithSubscription(this, period, (Integer) interval.getReference());
            // An empty or closed result yields 0; an open cursor is closed on either path.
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
     * Android uses this CREATOR to rebuild parcelled instances; newArray yields null elements.
     */
    public static final Parcelable.Creator<MobileVolumeAlert> CREATOR = new Parcelable.Creator<MobileVolumeAlert>() {
        public MobileVolumeAlert createFromParcel(Parcel source) {
            return new MobileVolumeAlert(source);
        }

        public MobileVolumeAlert[] newArray(int size) {
            return new MobileVolumeAlert[size];
        }
    };

    /**
     * Field order comes from AbstractAlert; the cube is left unbound until computeValue.
     */
    private MobileVolumeAlert(Parcel in) {
        super(in);
    }
}
