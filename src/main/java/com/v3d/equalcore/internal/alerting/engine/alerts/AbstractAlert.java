package com.v3d.equalcore.internal.alerting.engine.alerts;

import android.os.Parcel;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.alerting.rule.AlertRuleBase;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.values.AlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.ApplicationValue;
import com.v3d.equalcore.internal.alerting.engine.values.FlagAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;
import com.v3d.equalcore.internal.alerting.engine.values.IntValue;
import com.v3d.equalcore.internal.alerting.engine.values.PairedValue;
import com.v3d.equalcore.internal.alerting.engine.values.PeriodValue;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.storage.cube.CubeQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共警报处理，所有警报均来自AbstractAlert
 *Alert processing common to all, all the alerts come from AbstractAlert
 */
public abstract class AbstractAlert implements AlertRuleBase {

    protected EQService service;
    //Alert name
    protected String name;
    // Threshold value
    private double threshold;

    private long lastUpdate;

    // Notification limit
    private long limit;

    // True when the alert threshold has been reach
    protected boolean active;

    // Alert measurement value
    PairedValue metric;
    // Period of time alert is measured
    PeriodValue settings;
    // Alert target value
    ApplicationValue condition;

    // Alert trigger
    FlagAlertValue trigger;
    // Indicates the activation mode of the alert
    FlagValue activation;
    // Time interval periodically define the measure of an alert
    IntValue interval;
    //list of alert parameter
    List<AlertValue> parts = new ArrayList<AlertValue>();

    //True when the alert is enabled
    private boolean enabled = true;

    //Alert configuration timeout value.
    protected long timeout = -1;

    public AbstractAlert() {
    }

    public String getName() {
        return name;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Faire le lien entre les alertes et le cube de la base de donnée
     * make the link between the alerts and the cube of the database
     * @param cube : l'objet cube relatif a l'alerte calculée
     */
    void bindCube(Cube cube) {

        // Any cube that is not a CubeQuery is ignored and leaves the query as it was, so
        // computeValue keeps returning 0.
        if(cube instanceof CubeQuery){
            this.query = (CubeQuery)cube;
        }
    }

    /**
     * Set the alert name
     * @param name alert name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Define if the alert is enabled
     * @param enabled true if this instance of alerting is enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set the notification limit
     * @param limit Max notification number
     */
    public void setLimit(long limit) {
        this.limit = limit;
    }

    /**
     * Set the active state
     * @param active the active state
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Check if alert threshold has been reach
     * @return the active state
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Check if the configured alert is activated
     * @return true of false depending if this alert is activated or not
     */
    public boolean isActivated() {
        // Enabled alone is not enough: the activation flag must exist, hold a value and be true.
        return enabled && activation != null && activation.getReference() != null && (Boolean) activation.getReference();
    }

    public PairedValue getMetric() {
        return metric;
    }

    public ApplicationValue getCondition() {
        return condition;
    }

    public double getThreshold() {
        return threshold;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Return the timeout value.
     * @return the timeout value. -1 mean undefined
     */
    public long getTimeout() {
        return timeout;
    }

    public long getLimit() {
        return limit;
    }

    public PeriodValue getSettings() {
        return settings;
    }

    public EQService getService() {
        return service;
    }

    public FlagValue getActivation() {
        return activation;
    }

    public IntValue getInterval() {
        return interval;
    }

    public FlagAlertValue getTrigger() {
        return trigger;
    }

    public void setLastUpdate(long mLastUpdate) {
        this.lastUpdate = mLastUpdate;
    }

    /**
     * Computer the target alert
     * 计算警报的目标值
     * @param period reference period for running query
     * @return the target value of the alert
     */
    public abstract double computeValue(EQBillingPeriod period);
    /**
     * Set only through bindCube; stays null when the cube could not be loaded.
     */
    protected CubeQuery query;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since fields are read back by
     * position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The service is stored by ordinal with -1 for null, so reordering the enum changes what
        // an old parcel decodes to.
        out.writeInt(service == null ? -1 : service.ordinal());
        out.writeString(this.name);
        out.writeDouble(this.threshold);
        out.writeLong(this.lastUpdate);
        out.writeLong(this.limit);
        out.writeByte(this.active ? (byte) 1 : (byte) 0);
        out.writeParcelable(this.metric, 0);
        out.writeParcelable(this.settings, 0);
        out.writeParcelable(this.condition, 0);
        out.writeParcelable(this.trigger, 0);
        out.writeParcelable(this.activation, 0);
        out.writeParcelable(this.interval, 0);
        out.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        out.writeLong(this.timeout);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    protected AbstractAlert(Parcel in) {
        int tmpService = in.readInt();
        this.service = tmpService == -1 ? null : EQService.values()[tmpService];
        this.name = in.readString();
        this.threshold = in.readDouble();
        this.lastUpdate = in.readLong();
        this.limit = in.readLong();
        this.active = in.readByte() != 0;
        // Each nested value is read with this class's loader so subclasses in this package
        // resolve.
        this.metric = in.readParcelable(getClass().getClassLoader());
        this.settings = in.readParcelable(getClass().getClassLoader());
        this.condition = in.readParcelable(getClass().getClassLoader());
        this.trigger = in.readParcelable(getClass().getClassLoader());
        this.activation = in.readParcelable(getClass().getClassLoader());
        this.interval = in.readParcelable(getClass().getClassLoader());
        // The parts list is rebuilt from the values that came back non-null; its order may differ
        // from the subclass constructor's order.
        this.parts = new ArrayList<AlertValue>();

        //Build default list
        if(metric != null)
            this.parts.add(metric);
        if(settings != null)
            this.parts.add(settings);
        if(interval != null)
            this.parts.add(interval);
        if(condition != null)
            this.parts.add(condition);
        if(trigger != null)
            this.parts.add(trigger);
        if(activation != null)
            this.parts.add(activation);


        // enabled and timeout were written after the nested values, so they are read last.
        this.enabled = in.readByte() != 0;
        this.timeout = in.readLong();
    }
}
