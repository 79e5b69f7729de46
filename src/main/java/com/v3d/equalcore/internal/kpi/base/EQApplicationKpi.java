/*
 * Persists and exposes one application-usage KPI. It combines the shared network, radio, battery
 * and location parts with an application part holding name, package, version, foreground flag,
 * times and volumes. The application getters all read from that part, which is created on demand,
 * so reads never see it missing. Instances come from the ORMLite no-arg constructor, the mode
 * constructor, or a Builder. A Builder takes values set one by one or copied by reference from
 * another KPI, and applies them through setters when build runs.
 */
package com.v3d.equalcore.internal.kpi.base;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.internal.kpi.DeviceInformationKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQApplicationKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQCustomKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQNetworkKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.Collection;

/**
 * Stored in the application_kpi table with a generated id. The application part lives in its own
 * table, and per the column definition a row here is deleted when its referenced
 * application_kpipart row is deleted. foreignAutoCreate and foreignAutoRefresh make ORMLite insert
 * the part with this row and load it on read.
 */
@DatabaseTable(tableName = "application_kpi")
public class EQApplicationKpi extends EQKpiBaseFull implements EQCommonData {
    /* *****************************************************************/
    /** Section: Static objects
     /* *****************************************************************/

    /**
     * Static serialVersionUID
     */

    private static final long serialVersionUID = 1L;

    /* *****************************************************************/
    /** Section: ID
     /* *****************************************************************/

    /**
     * Id from DB
     */
    @DatabaseField(columnName = "application_id", generatedId = true)
    private int mId;

    /**
     * Returns the database-generated id, or the value copied in by a builder.
     */
    @Override
    public int getId() {
        return mId;
    }


    /* *****************************************************************/
    /** Section: Application KPI part
     /* *****************************************************************/

    /**
     * Application KPI part
     */
    @DatabaseField(columnName = "application_kpipart", foreign = true, canBeNull = false, foreignAutoCreate = true, foreignAutoRefresh = true,
            columnDefinition = "integer references application_kpipart (application_part_id) on delete cascade")
    private EQApplicationKpiPart mApplicationKpiPart = new EQApplicationKpiPart();


    /**
     * Name, package and version come straight from the application part. getApplicationKpiPart
     * creates that part when null, so these calls never see a missing part.
     */
    public String getAppName() {
        return (getApplicationKpiPart().getAppName());
    }

    public String getAppPackage() {
        return (getApplicationKpiPart().getAppPackage());
    }

    public String getAppVersion() {
        return (getApplicationKpiPart().getAppVersion());
    }

    /**
     * Background time is taken from the part's run time. This and the other time getters call
     * intValue on the part's boxed value, so a null value there throws NullPointerException.
     */
    public long getBgTime() {
        return (getApplicationKpiPart().getRunTime().intValue());
    }

    /**
     * Download time maps to getActivityTimeDo, and upload time below maps to getActivityTimeUp.
     */
    public long getDownloadTime() {
        return getApplicationKpiPart().getActivityTimeDo().intValue();
    }

    public long getFgTime() {
        return (getApplicationKpiPart().getFgTime().intValue());
    }

    /**
     * This method retrieves attribute String formattedKpi
     *
     * @return the formattedKpi
     */
    @Override

    public String getFormattedKpi() {
        // EQKpiBaseFull.formatKpi appends this output after the shared fields. A null result
        // leaves the application fields off the formatted line.
        return getApplicationKpiPart().formatKpi();
    }

    public long getUploadTime() {
        return getApplicationKpiPart().getActivityTimeUp().intValue();
    }

    /**
     * Volumes are read from getVolDo and getVolUp as the part returns them.
     */
    public long getVolumeDo() {
        return getApplicationKpiPart().getVolDo();
    }

    public long getVolumeUp() {
        return getApplicationKpiPart().getVolUp();
    }

    public boolean isForeground() {
        return (getApplicationKpiPart().isForeground());
    }

    /**
     * Accepts null without a check. The next getApplicationKpiPart call then installs a new empty
     * part.
     */
    public void setApplicationKpiPart(EQApplicationKpiPart applicationKpiPart) {
        this.mApplicationKpiPart = applicationKpiPart;
    }


    /**
     * Creates and stores an empty part when the field is null, as after a builder without an
     * application part or setApplicationKpiPart(null). Later calls return that same object.
     */
    public EQApplicationKpiPart getApplicationKpiPart() {

        if(mApplicationKpiPart == null) {
            mApplicationKpiPart = new EQApplicationKpiPart();
        }

        return mApplicationKpiPart;
    }


    /**
     * This method is used to create an instance of a builder, need to implement an application kpi
     */
    public static Builder newBuilder() {
        // Starts a builder with every field at its Java default: null, 0 or false.
        return new Builder();
    }

    /**
     * Copies each field of copy into the builder by reference. A KPI built from it therefore
     * shares the same part objects (radio, battery, network, application part and so on) with the
     * original, and changing a part's contents shows in both. The id is copied too, so the result
     * carries the original's database id.
     */
    public static Builder newBuilder(EQApplicationKpi copy) {
        Builder builder = new Builder();
        builder.mActivity = copy.mActivity;
        builder.mRadioInfoStart = copy.mRadioInfoStart;
        builder.mRadioInfoEnd = copy.mRadioInfoEnd;
        builder.mWifiInfoStart = copy.mWifiInfoStart;
        builder.mWifiInfoEnd = copy.mWifiInfoEnd;
        builder.mTechnologyStart = copy.mTechnologyStart;
        builder.mTechnologyEnd = copy.mTechnologyEnd;
        builder.mSessionId = copy.mSessionId;
        builder.mScenarioId = copy.mScenarioId;
        builder.mBatteryInfoStart = copy.mBatteryInfoStart;
        builder.mBatteryInfoEnd = copy.mBatteryInfoEnd;
        builder.mSimInfos = copy.mSimInfos;
        builder.mGpsInfos = copy.mGpsInfos;
        builder.mCustomKpiPart = copy.mCustomKpiPart;
        builder.mKpiVersion = copy.mKpiVersion;
        builder.mService = copy.mService;
        builder.mServiceName = copy.mServiceName;
        builder.mTimezoneId = copy.mTimezoneId;
        builder.mMode = copy.mMode;
        builder.mConnectionId = copy.mConnectionId;
        builder.mIteration = copy.mIteration;
        builder.mCampaignId = copy.mCampaignId;
        builder.mGroupId = copy.mGroupId;
        builder.mEventId = copy.mEventId;
        builder.mRawData = copy.mRawData;
        builder.mSent = copy.mSent;
        builder.mDeviceInformationKpiPart = copy.mDeviceInformationKpiPart;
        builder.mNetworkInfos = copy.mNetworkInfos;
        builder.mId = copy.mId;
        builder.mApplicationKpiPart = copy.mApplicationKpiPart;
        return builder;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * Always passes the APPLICATION service, SLM mode and BEARER_AND_WIFI aggregation to the base
     * constructor, which creates a fresh network part with that aggregation. The application part
     * comes from the field initializer.
     */
    public EQApplicationKpi(EQServiceMode mode) {
        super(EQService.APPLICATION, EQServiceMode.SLM, EQPriorirtyAggregate.BEARER_AND_WIFI);
    }

    /**
     * Runs after the implicit no-arg EQKpiBaseFull constructor, which leaves the network part
     * null, and after the field initializer has created an empty application part. Builder values
     * then overwrite both in this fixed order.
     */
    private EQApplicationKpi(Builder builder) {
        setActivity(builder.mActivity);
        setRadioInfoStart(builder.mRadioInfoStart);
        setRadioInfoEnd(builder.mRadioInfoEnd);
        setWifiInfoStart(builder.mWifiInfoStart);
        setWifiInfoEnd(builder.mWifiInfoEnd);
        setTechnologyStart(builder.mTechnologyStart);
        setTechnologyEnd(builder.mTechnologyEnd);
        setSessionId(builder.mSessionId);
        setScenarioId(builder.mScenarioId);
        setBatteryInfoStart(builder.mBatteryInfoStart);
        setBatteryInfoEnd(builder.mBatteryInfoEnd);
        setSimInfos(builder.mSimInfos);
        setGpsInfos(builder.mGpsInfos);
        setCustomKpiPart(builder.mCustomKpiPart);
        mKpiVersion = builder.mKpiVersion;
        setService(builder.mService);
        mServiceName = builder.mServiceName;
        mTimezoneId = builder.mTimezoneId;
        setMode(builder.mMode);
        mConnectionId = builder.mConnectionId;
        setIteration(builder.mIteration);
        setCampaignId(builder.mCampaignId);
        setGroupId(builder.mGroupId);
        setEventId(builder.mEventId);
        mRawData = builder.mRawData;
        setSent(builder.mSent);
        setDeviceInformationKpiPart(builder.mDeviceInformationKpiPart);
        // setNetworkInfos skips null. When the builder holds no network part, the field stays
        // null, because this path never creates one.
        setNetworkInfos(builder.mNetworkInfos);
        mId = builder.mId;
        // A null here replaces the initializer's part and is repaired only lazily by
        // getApplicationKpiPart.
        setApplicationKpiPart(builder.mApplicationKpiPart);
    }

    /**
     * Constructor used by ormlite
     *
     * @deprecated For use by ORMLite only.
     */
    @Deprecated
    public EQApplicationKpi() {
    }


    /* *****************************************************************/
    /** Section: Builder class
     /* *****************************************************************/

    public static final class Builder {
        /**
         * Mirrors the KPI's own and inherited fields one to one. Each value reaches the private
         * constructor unchanged at build time.
         */
        private EQActivityKpiPart mActivity;
        private EQRadioKpiPart mRadioInfoStart;
        private EQRadioKpiPart mRadioInfoEnd;
        private EQWiFiKpiPart mWifiInfoStart;
        private EQWiFiKpiPart mWifiInfoEnd;
        private EQTechnologyKpiPart mTechnologyStart;
        private EQTechnologyKpiPart mTechnologyEnd;
        private Long mSessionId;
        private Long mScenarioId;
        private EQBatteryKpiPart mBatteryInfoStart;
        private EQBatteryKpiPart mBatteryInfoEnd;
        private EQSimKpiPart mSimInfos;
        private EQGpsKpiPart mGpsInfos;
        private EQCustomKpiPart mCustomKpiPart;
        private String mKpiVersion;
        private EQService mService;
        private String mServiceName;
        private String mTimezoneId;
        private EQServiceMode mMode;
        private Integer mConnectionId;
        private Integer mIteration;
        private Integer mCampaignId;
        /**
         * Primitive fields default to 0 or false, so an unset group id, sent flag or id still
         * overwrites the KPI's value with 0 or false.
         */
        private int mGroupId;
        private EQKpiEvents mEventId;
        private Collection<EQRawDataBase> mRawData;
        private boolean mSent;
        private DeviceInformationKpiPart mDeviceInformationKpiPart;
        private EQNetworkKpiPart mNetworkInfos;
        private int mId;
        private EQApplicationKpiPart mApplicationKpiPart;

        /**
         * Private, so builders are only obtained through newBuilder.
         */
        private Builder() {
        }

        /**
         * Each call creates a new KPI from the current values. The builder stays usable, and
         * further builds share the same part objects.
         */
        public EQApplicationKpi build() {
            return new EQApplicationKpi(this);
        }

        /**
         * Each setter stores its argument without checks and returns this for chaining. Null is
         * accepted here and passed on at build time.
         */
        public Builder setActivity(EQActivityKpiPart mActivity) {
            this.mActivity = mActivity;
            return this;
        }

        public Builder setRadioInfoStart(EQRadioKpiPart mRadioInfoStart) {
            this.mRadioInfoStart = mRadioInfoStart;
            return this;
        }

        public Builder setRadioInfoEnd(EQRadioKpiPart mRadioInfoEnd) {
            this.mRadioInfoEnd = mRadioInfoEnd;
            return this;
        }

        public Builder setWifiInfoStart(EQWiFiKpiPart mWifiInfoStart) {
            this.mWifiInfoStart = mWifiInfoStart;
            return this;
        }

        public Builder setWifiInfoEnd(EQWiFiKpiPart mWifiInfoEnd) {
            this.mWifiInfoEnd = mWifiInfoEnd;
            return this;
        }

        public Builder setTechnologyStart(EQTechnologyKpiPart mTechnologyStart) {
            this.mTechnologyStart = mTechnologyStart;
            return this;
        }

        public Builder setTechnologyEnd(EQTechnologyKpiPart mTechnologyEnd) {
            this.mTechnologyEnd = mTechnologyEnd;
            return this;
        }

        public Builder setSessionId(Long mSessionId) {
            this.mSessionId = mSessionId;
            return this;
        }

        public Builder setScenarioId(Long mScenarioId) {
            this.mScenarioId = mScenarioId;
            return this;
        }

        public Builder setBatteryInfoStart(EQBatteryKpiPart mBatteryInfoStart) {
            this.mBatteryInfoStart = mBatteryInfoStart;
            return this;
        }

        public Builder setBatteryInfoEnd(EQBatteryKpiPart mBatteryInfoEnd) {
            this.mBatteryInfoEnd = mBatteryInfoEnd;
            return this;
        }

        public Builder setSimInfos(EQSimKpiPart mSimInfos) {
            this.mSimInfos = mSimInfos;
            return this;
        }

        public Builder setGpsInfos(EQGpsKpiPart mGpsInfos) {
            this.mGpsInfos = mGpsInfos;
            return this;
        }

        public Builder setCustomKpiPart(EQCustomKpiPart mCustomKpiPart) {
            this.mCustomKpiPart = mCustomKpiPart;
            return this;
        }

        public Builder setKpiVersion(String mKpiVersion) {
            this.mKpiVersion = mKpiVersion;
            return this;
        }

        public Builder setService(EQService mService) {
            this.mService = mService;
            return this;
        }

        public Builder setServiceName(String mServiceName) {
            this.mServiceName = mServiceName;
            return this;
        }

        public Builder setTimezoneId(String mTimezoneId) {
            this.mTimezoneId = mTimezoneId;
            return this;
        }

        public Builder setMode(EQServiceMode mMode) {
            this.mMode = mMode;
            return this;
        }

        public Builder setConnectionId(Integer mConnectionId) {
            this.mConnectionId = mConnectionId;
            return this;
        }

        public Builder setIteration(Integer mIteration) {
            this.mIteration = mIteration;
            return this;
        }

        public Builder setCampaignId(Integer mCampaignId) {
            this.mCampaignId = mCampaignId;
            return this;
        }

        public Builder setGroupId(int mGroupId) {
            this.mGroupId = mGroupId;
            return this;
        }

        public Builder setEventId(EQKpiEvents mEventId) {
            this.mEventId = mEventId;
            return this;
        }

        /**
         * The collection is kept by reference, not copied, so later changes to it show in every
         * KPI built afterwards.
         */
        public Builder setRawData(Collection<EQRawDataBase> mRawData) {
            this.mRawData = mRawData;
            return this;
        }

        public Builder setSent(boolean mSent) {
            this.mSent = mSent;
            return this;
        }

        public Builder setDeviceInformationKpiPart(DeviceInformationKpiPart mDeviceInformationKpiPart) {
            this.mDeviceInformationKpiPart = mDeviceInformationKpiPart;
            return this;
        }

        /**
         * A null here leaves the built KPI without a network part, because the KPI's setter skips
         * null.
         */
        public Builder setNetworkInfos(EQNetworkKpiPart mNetworkInfos) {
            this.mNetworkInfos = mNetworkInfos;
            return this;
        }

        public Builder setId(int mId) {
            this.mId = mId;
            return this;
        }

        public Builder setApplicationKpiPart(EQApplicationKpiPart mApplicationKpiPart) {
            this.mApplicationKpiPart = mApplicationKpiPart;
            return this;
        }
    }
}
