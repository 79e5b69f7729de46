/*
 * Voice alert rule. computeValue queries the voice alert cube for the billing period with the
 * subscription and interval, and converts the first row's value through a LongRatioValue metric.
 * It returns 0 when no cube is bound or no row is found. The cube is bound in the constructor and
 * retried lazily in computeValue while query is null.
 */
package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.VoiceRule;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.values.FlagAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;
import com.v3d.equalcore.internal.alerting.engine.values.IntValue;
import com.v3d.equalcore.internal.alerting.engine.values.LongRatioValue;
import com.v3d.equalcore.internal.alerting.engine.values.PeriodValue;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.storage.cube.voice.VoiceAlertCube;

import k.e.b.a.log.LogUtil;

/**
 * Réglage de l'alerte de la voix.
 * Adjustment of the voice alert.
 */
public class VoiceAlert extends AbstractAlert implements VoiceRule {

    /**
     * Constructeur par défaut
     * default constructor
     */
    public VoiceAlert() {
        // The metric is a LongRatioValue, like the netstat alert, rather than the
        // LongRatioAlertValue used by the volume alerts.
        this.service = EQService.VOICE;
        metric = new LongRatioValue();
        parts.add(metric);
        settings = new PeriodValue();
        parts.add(settings);
        trigger = new FlagAlertValue();
        parts.add(trigger);
        activation = new FlagValue();
        parts.add(activation);
        interval = new IntValue();
        parts.add(interval);
        // Binding can fail before the alerting database is ready; the failure is logged and
        // computeValue tries again.
        loadCube();
    }

    private void loadCube() {
        try {
            // bindCube accepts the voice cube only if it is a CubeQuery.
            bindCube(EqualDatabaseManager.getInstance().getAlertingCubeDatabase().getCube(VoiceAlertCube.class));
        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING_VOICE", "Can't be initialize cube Voice : " + e.getMessage());
        }
    }

    @Override
    public double computeValue(EQBillingPeriod period) {
        if(query == null) loadCube();
        if(query != null){
            // The interval reference must be an Integer for this cast to succeed.
            Cursor cursor = query.queryWithSubscription(this, period, (Integer) interval.getReference());
            // An empty or closed result yields 0; the cursor is closed on every path.
            if(cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()){
                //Get cube's query result
                long volume = cursor.getLong(cursor.getColumnIndex("RESULT"));
                //Close cursor
                cursor.close();
                //Compute alert value
                return ((LongRatioValue) metric).computeRatio(volume);
            }
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }

        return 0;
    }

    /**
     * Android restores parcelled VoiceAlert objects through this CREATOR.
     */
    public static final Parcelable.Creator<VoiceAlert> CREATOR = new Parcelable.Creator<VoiceAlert>() {
        public VoiceAlert createFromParcel(Parcel source) {
            return new VoiceAlert(source);
        }

        public VoiceAlert[] newArray(int size) {
            return new VoiceAlert[size];
        }
    };

    /**
     * Restores the shared fields from AbstractAlert; query stays null until computeValue binds it.
     */
    private VoiceAlert(Parcel in) {
        super(in);
    }
}
