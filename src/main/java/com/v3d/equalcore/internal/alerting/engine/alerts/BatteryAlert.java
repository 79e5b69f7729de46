/*
 * Battery alert rule. computeValue reads one battery level from the battery alert cube for the
 * billing period and converts it through the metric's ratio. It returns 0 when there is no cube,
 * no row, or a ratio that is not positive. Only metric, trigger and activation parts are set up,
 * with no period, interval or condition, so the plain query is used instead of the subscription
 * query. The cube is bound in the constructor and re-bound lazily while unbound, including after
 * restoration from a Parcel.
 */
package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.BatteryRule;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.values.FlagAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;
import com.v3d.equalcore.internal.alerting.engine.values.RatioValue;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.storage.cube.battery.BatteryAlertCube;

import k.e.b.a.log.LogUtil;

/**
 *Alert value of subscription battery manager.
 * 电池管理器的预警值。
 */
public class BatteryAlert extends AbstractAlert implements BatteryRule {

    public BatteryAlert() {
        this.service = EQService.TBM_BATTERY;
        RatioValue ratioValue = new RatioValue();
        metric = ratioValue;
        parts.add(metric);
        trigger = new FlagAlertValue();
        parts.add(trigger);
        activation = new FlagValue();
        parts.add(activation);
        loadCube();
    }

    @Override
    public double computeValue(EQBillingPeriod period) {

        // Stays 0 unless a row is read and its ratio is above 0: a computed ratio of 0 or -1
        // returns 0, while 42.5 returns 42.5.
        double result = 0d;

        //Load TBM battery cube
        if(query == null) loadCube();

        //Execute cube query
        if(query != null){

            //Get cube cursor
            Cursor cursor = query.query(this, period);

            //Check cursor data
            if(cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()){
                //Get battery level
                double level = cursor.getDouble(cursor.getColumnIndex("RESULT"));
                //Close cursor
                cursor.close();
                //Compute battery value
                double ratio = ((RatioValue) metric).computeRatio(level);
                //Keep the default battery level unless the computed percent is positive
                if(ratio > 0)
                    result = ratio;
            } else if(cursor != null && !cursor.isClosed()){
                //Close cursor
                cursor.close();
            }
        }

        //Return default alert battery level
        return result;
    }

    /**
     * Load battery alert cube query
     */
    public void loadCube() {
        // Public, unlike the other alerts' loadCube, so it can be retried from outside; a
        // NotInitializedException is logged and leaves query null.
        try {
            bindCube(EqualDatabaseManager.getInstance().getAlertingCubeDatabase().getCube(BatteryAlertCube.class));
        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING_BATTERY", "Can't be initialize cube Battery : "+e.getMessage());
        }
    }

    /**
     * Required by Android to rebuild BatteryAlert from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<BatteryAlert> CREATOR = new Parcelable.Creator<BatteryAlert>() {
        public BatteryAlert createFromParcel(Parcel source) {
            return new BatteryAlert(source);
        }

        public BatteryAlert[] newArray(int size) {
            return new BatteryAlert[size];
        }
    };

    /**
     * Restores the shared fields through AbstractAlert without binding the cube; computeValue
     * binds it on first use.
     */
    private BatteryAlert(Parcel in) {
        super(in);
    }
}
