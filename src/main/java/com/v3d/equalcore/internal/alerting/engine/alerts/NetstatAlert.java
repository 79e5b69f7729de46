/*
 * Netstat alert rule that takes no data from a cube. The latest network volume is pushed in
 * through setCachedValue, and computeValue converts that cached value into a ratio through the
 * metric. A value of -1 marks that nothing has been stored yet.
 */
package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.NetstatRule;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;
import com.v3d.equalcore.internal.alerting.engine.values.IntValue;
import com.v3d.equalcore.internal.alerting.engine.values.LongRatioValue;

/**
 * Réglage de l'alerte netstat.
 * 设置netstat。
 */
public class NetstatAlert extends AbstractAlert implements NetstatRule {

    /**
     * Sentinel -1 means no value yet; the field is not written to the Parcel, so restored
     * instances also start at -1.
     */
    private long cachedValue = -1;

    /**
     * No cube is bound, so the inherited query stays null; only metric, activation and interval
     * parts exist.
     */
    public NetstatAlert() {
        this.service = EQService.NETSTAT;
        metric = new LongRatioValue();
        parts.add(metric);
        activation = new FlagValue();
        parts.add(activation);
        interval = new IntValue();
        parts.add(interval);
    }

    @Override
    public double computeValue(EQBillingPeriod period) {//网络统计值，或者没获得，传回0
        // 0 is a valid volume because 0 > -1 and goes to computeRatio; any negative value, such as
        // -5, returns 0 like the unset state.
        if(cachedValue > -1){
            return ((LongRatioValue) metric).computeRatio(cachedValue);
        }
        return 0;
    }

    /**
     * Store the last netstat metric value
     * @param cachedValue network volume value
     */
    public void setCachedValue(long cachedValue) {
        this.cachedValue = cachedValue;
    }

    /**
     * Android rebuilds parcelled NetstatAlert objects through this CREATOR.
     */
    public static final Parcelable.Creator<NetstatAlert> CREATOR = new Parcelable.Creator<NetstatAlert>() {
        public NetstatAlert createFromParcel(Parcel source) {
            return new NetstatAlert(source);
        }

        public NetstatAlert[] newArray(int size) {
            return new NetstatAlert[size];
        }
    };

    /**
     * Restores only the shared AbstractAlert fields; cachedValue keeps its -1 default.
     */
    private NetstatAlert(Parcel in) {
        super(in);
    }
}
