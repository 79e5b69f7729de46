package com.v3d.equalcore.internal.kpi;

import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.common.EQBattery;
import com.v3d.equalcore.external.manager.result.data.common.EQCommonParcelable;
import com.v3d.equalcore.external.manager.result.data.common.EQLocation;
import com.v3d.equalcore.external.manager.result.data.common.EQRadio;
import com.v3d.equalcore.external.manager.result.data.common.EQSim;
import com.v3d.equalcore.external.manager.result.data.common.EQWiFi;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQCustomKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Class representing a KPI data. One KPI corresponding to a step and an iteration of a scenario.<br>
 * It contains all information gathered by the SDK to describe the context of the user in real life conditions of use.<br>
 *
 * It is also identified with several information about the Session, the scenario, the mode and the timezone context.
 *
 */
public abstract class EQKpiBase implements EQCommonData, EQKpiInterface, CubeQuery {

    /**
     * Version number
     */
    private static final long serialVersionUID = 1L;
    /**
     * Activity data
     */
    @DatabaseField(columnName = "kpibase_activity", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references activity_kpipart (activity_part_id) on delete cascade")
    protected EQActivityKpiPart mActivity = new EQActivityKpiPart();
    /**
     * Radio information at the beginning of the current step
     */
    @DatabaseField(columnName = "kpibase_radio_start", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references radio_kpipart (radio_part_id) on delete cascade")
    protected EQRadioKpiPart mRadioInfoStart = new EQRadioKpiPart();
    /**
     * Radio information at the end of the current step
     */
    @DatabaseField(columnName = "kpibase_radio_end", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references radio_kpipart (radio_part_id) on delete cascade")
    protected EQRadioKpiPart mRadioInfoEnd = new EQRadioKpiPart();
    /**
     * WiFi information at the beginning of the current step
     */
    @DatabaseField(columnName = "kpibase_wifi_start", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references wifi_kpipart (wifi_part_id) on delete cascade")
    protected EQWiFiKpiPart mWifiInfoStart = new EQWiFiKpiPart();
    /**
     * WiFi information at the end of the current step
     */
    @DatabaseField(columnName = "kpibase_wifi_end", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references wifi_kpipart (wifi_part_id) on delete cascade")
    protected EQWiFiKpiPart mWifiInfoEnd = new EQWiFiKpiPart();
    /**
     * Technology information at the beginning of the current step
     */
    @DatabaseField(columnName = "kpibase_techno_start", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references technology_kpipart (technology_part_id) on delete cascade")
    protected EQTechnologyKpiPart mTechnologyStart = new EQTechnologyKpiPart();
    /**
     * Technology information at the end of the current step
     */
    @DatabaseField(columnName = "kpibase_techno_end", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references technology_kpipart (technology_part_id) on delete cascade")
    protected EQTechnologyKpiPart mTechnologyEnd = new EQTechnologyKpiPart();
    /**
     * Session Identifier
     */
    @DatabaseField(columnName = "kpibase_session_id")
    protected Long mSessionId = null;
    /**
     * Scenario Identifier
     */
    @DatabaseField(columnName = "kpibase_scenario_id")
    protected Long mScenarioId = null;
    /**
     * Battery information at the beginning of the current step
     */
    @DatabaseField(columnName = "kpibase_battery_start", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references battery_kpipart (battery_part_id) on delete cascade")
    protected EQBatteryKpiPart mBatteryInfoStart = new EQBatteryKpiPart();
    /**
     * Battery information at the end of the current step
     */
    @DatabaseField(columnName = "kpibase_battery_end", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references battery_kpipart (battery_part_id) on delete cascade")
    protected EQBatteryKpiPart mBatteryInfoEnd = new EQBatteryKpiPart();
    /**
     * SIM information
     */
    @DatabaseField(columnName = "kpibase_sim", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references sim_kpipart (sim_part_id) on delete cascade")
    protected EQSimKpiPart mSimInfos = new EQSimKpiPart();
    /**
     * GPS information
     */
    @DatabaseField(columnName = "kpibase_gps", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references gps_kpipart (gps_part_id) on delete cascade")
    protected EQGpsKpiPart mGpsInfos = new EQGpsKpiPart();
    /*
     * ##########################################
     * ############################ EQUAL GLOBAL
     * ##########################################
     */
    /**
     * Gateway
     */
    @DatabaseField(columnName = "kpibase_gateway", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references gateway_kpipart (gateway_part_id) on delete cascade")
    private GatewayKpiPart mGatewayKpiPart = new GatewayKpiPart();
    /**
     * Custom KPI part
     */
    @DatabaseField(columnName = "kpibase_custom_field", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references custom_kpipart (custom_kpipart_id) on delete cascade")
    protected EQCustomKpiPart mCustomKpiPart = new EQCustomKpiPart();
    /**
     * Version of the KPI calculation mechanism
     */
    @DatabaseField(columnName = "kpibase_kpi_version")
    protected String mKpiVersion = null;
    /**
     * Service
     */
    @DatabaseField(columnName = "kpibase_service", dataType = DataType.ENUM_STRING)
    protected EQService mService = null;
    /**
     * Service name
     */
    @DatabaseField(columnName = "kpibase_service_name")
    protected String mServiceName = null;
    /**
     * Local time zone
     */
    @DatabaseField(columnName = "kpibase_timezone_id")
    protected String mTimezoneId = TimeZone.getDefault().getID();
    /**
     * Connection identifier
     */
    @DatabaseField(columnName = "kpibase_connection_id")
    protected Integer mConnectionId = null;
    /**
     * Iteration identifier
     */
    @DatabaseField(columnName = "kpibase_iteration")
    protected Integer mIteration = null;
    /**
     * Campaign identifier
     */
    @DatabaseField(columnName = "kpibase_campaign_id")
    protected Integer mCampaignId = null;
    /**
     * Group identifier
     */
    @DatabaseField(columnName = "kpibase_group_id")
    protected int mGroupId = 0;
    /**
     * Trigger event identifier
     */
    @DatabaseField(columnName = "kpibase_event_id", dataType = DataType.ENUM_INTEGER)
    protected EQKpiEvents mEventId = null;
    /**
     * Raw data of the current step
     */
    protected Collection<EQRawDataBase> mRawData = new ArrayList<>();
    /**
     * Is kpi sent to server and updated on the database
     */
    @DatabaseField(columnName = "kpibase_sent")
    protected boolean mSent = false;
    /**
     * DeviceInformationKpiPart kpibase
     */
    @DatabaseField(columnName = "kpibase_device_information", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnDefinition = "integer references DeviceInformation (device_information_id) on delete cascade")
    protected DeviceInformationKpiPart mDeviceInformationKpiPart = new DeviceInformationKpiPart();
    /**
     * Maps a part class to the id last refreshed for it, so update() does not reload the same row
     * twice. It is not serialized.
     */
    private transient HashMap<Class<? extends EQKpiInterface>, Integer> initalizedData = new HashMap<Class<? extends EQKpiInterface>, Integer>();
    /**
     * Mode
     */
    @DatabaseField(columnName = "kpibase_service_mode", dataType = DataType.ENUM_INTEGER)
    protected EQServiceMode mMode;
    /**
     * Advertising identifier
     */
    @DatabaseField(columnName = "kpibase_advertising_id")
    protected String mAdvertisingId;

    /**
     * Constructor with all required instances
     */
    public EQKpiBase(final EQService pService, final EQServiceMode pServiceMode) {
        // The service name and KPI version both come from the service's internal descriptor, so
        // pService must be non-null and known to EQServiceFactory.
        mService = pService;
        // Service name
        mServiceName = EQServiceFactory.getServiceInternal(pService).getServiceName();

        mMode = pServiceMode;
        // KPI version
        mKpiVersion = EQServiceFactory.getServiceInternal(pService).getKpiVersion();
        // timestamp of the moment the session is created
        mSessionId = System.currentTimeMillis();
        mScenarioId = mSessionId;
    }

    /**
     * Default constructor
     */
    public EQKpiBase() {}

    /**
     * Copy constructor
     */
    public EQKpiBase(EQKpiBase kpi) {
        // Every part is deep-copied through its own copy constructor so that changes to the copy
        // do not reach the source KPI.
        mActivity = new EQActivityKpiPart(kpi.mActivity);
        mBatteryInfoStart = new EQBatteryKpiPart(kpi.mBatteryInfoStart);
        mBatteryInfoEnd = new EQBatteryKpiPart(kpi.mBatteryInfoEnd);
        mSimInfos = new EQSimKpiPart(kpi.mSimInfos);
        mRadioInfoStart = new EQRadioKpiPart(kpi.mRadioInfoStart);
        mRadioInfoEnd = new EQRadioKpiPart(kpi.mRadioInfoEnd);
        mWifiInfoStart = new EQWiFiKpiPart(kpi.mWifiInfoStart);
        mWifiInfoEnd = new EQWiFiKpiPart(kpi.mWifiInfoEnd);
        mGpsInfos = new EQGpsKpiPart(kpi.mGpsInfos);
        mTechnologyStart = new EQTechnologyKpiPart(kpi.mTechnologyStart);
        mTechnologyEnd = new EQTechnologyKpiPart(kpi.mTechnologyEnd);
        mGatewayKpiPart = new GatewayKpiPart(kpi.mGatewayKpiPart);
        mCustomKpiPart = new EQCustomKpiPart(kpi.mCustomKpiPart);
        mSessionId = kpi.mSessionId;
        mKpiVersion = kpi.mKpiVersion;
        mService = kpi.mService;
        mServiceName = kpi.mServiceName;
        mTimezoneId = kpi.mTimezoneId;
        mMode = kpi.mMode;
        mScenarioId = kpi.mScenarioId;
        mConnectionId = kpi.mConnectionId;
        mIteration = kpi.mIteration;
        mCampaignId = kpi.mCampaignId;
        mEventId = kpi.mEventId;
        mAdvertisingId = kpi.mAdvertisingId;
        mGroupId = kpi.mGroupId;
        // Unlike the parts, the raw data collection is shared with the source, so adding raw data
        // to one KPI adds it to the other too.
        mRawData = kpi.mRawData;
        mSent = kpi.mSent;
        mDeviceInformationKpiPart = new DeviceInformationKpiPart(kpi.mDeviceInformationKpiPart);
        // The refresh cache starts empty, so the copy refreshes its parts again on its first
        // update.
        initalizedData = new HashMap<>();
    }

    /**
     * @return the duration of the KPI
     */
    @Override
    public abstract long getDuration();

    @Override
    public abstract int getId();

    public String getLabel() {
        return "Unknown kpi type";
    }

    /**
     * Appends to the current raw data list; addRawDataList instead replaces the list with the one
     * given.
     */
    public void addRawData(final ArrayList<EQRawDataBase> pRawDataList) {
        mRawData.addAll(pRawDataList);
    }

    public void addRawData(final EQRawDataBase pRawData) {
        mRawData.add(pRawData);
    }

    public void addRawDataList(final ArrayList<EQRawDataBase> pRawDataList) {
        // The given list becomes the stored list itself, so later changes by the caller show up
        // here.
        mRawData = pRawDataList;
    }

    /**
     * Format KPI data to a {@link String} parsable by EQUAL
     */
    @SuppressWarnings("boxing")
    @Override
    public String formatKpi() {

        // Field order is positional and must match what the receiving parser expects; add or move
        // fields only at both ends together.
        StringBuilder lStringBuilder = new StringBuilder();
        lStringBuilder.append(globalInfoToString());

        //batteries
        lStringBuilder.append(getBatteryInfoStart());
        lStringBuilder.append(";");
        lStringBuilder.append(getBatteryInfoEnd());


        //sims
        lStringBuilder.append(";");
        lStringBuilder.append(getSimInfos());

        // The two technology fields depend on the service. Voice, SMS, MMS and ISHO write detailed
        // generation codes from the radio norm; coverage and netstat write the radio network key;
        // application statistics writes codes from the bearer norm; every other service writes the
        // technology parts' own text.
        if (mService == EQService.VOICE || mService == EQService.SMS || mService == EQService.MMS || mService == EQService.ISHO) {
            lStringBuilder.append(";");
            lStringBuilder.append(EQManagerUtils.getDetailedGenerationCode(getRadioInfoStart().getTechnology().getNorm()));
            lStringBuilder.append(";");
            lStringBuilder.append(EQManagerUtils.getDetailedGenerationCode(getRadioInfoEnd().getTechnology().getNorm()));
        } else if (mService == EQService.COVERAGE || mService == EQService.NETSTAT) {
            lStringBuilder.append(";");
            lStringBuilder.append(getRadioInfoStart().getTechnology().getKey());
            lStringBuilder.append(";");
            lStringBuilder.append(getRadioInfoEnd().getTechnology().getKey());
        } else if (mService == EQService.APPLICATIONS_STATISTICS) {
            lStringBuilder.append(";");
            lStringBuilder.append(EQManagerUtils.getDetailedGenerationCode(getTechnologyStart().getTechnologyBearer().getNorm()));
            lStringBuilder.append(";");
            lStringBuilder.append(EQManagerUtils.getDetailedGenerationCode(getTechnologyEnd().getTechnologyBearer().getNorm()));
        } else {
            lStringBuilder.append(";");
            lStringBuilder.append(getTechnologyStart());
            lStringBuilder.append(";");
            lStringBuilder.append(getTechnologyEnd());
        }

        //radioInfosStart/radioInfosEnd
        lStringBuilder.append(";");
        lStringBuilder.append(getRadioInfoStart());
        lStringBuilder.append(";");
        lStringBuilder.append(getRadioInfoEnd());

        //extended radio information at the end of the step
        lStringBuilder.append(";");
        // An empty extended part is written when the end radio part is null, so the number of
        // fields stays the same. The radio parts appended just above are not guarded this way.
        lStringBuilder.append(getRadioInfoEnd() != null ? getRadioInfoEnd().getRadioKpiPartExtended() : new EQRadioKpiPartExtended());

        //wifi infos
        lStringBuilder.append(";");
        lStringBuilder.append(getWifiInfoStart());
        lStringBuilder.append(";");
        lStringBuilder.append(getWifiInfoEnd());

        lStringBuilder.append(";");
        lStringBuilder.append(getGpsInfos());

        lStringBuilder.append(";");
        lStringBuilder.append(getActivity());

        //Custom kpi part
        lStringBuilder.append(";");
        lStringBuilder.append(getCustomKpiPart());

        //gateway kpi part
        lStringBuilder.append(";");
        lStringBuilder.append(getGatewayKpiPart());

        //service specific part
        final String lKpiPart = getFormattedKpi();
        // The service part is added only when the subclass returns non-null, so a null result
        // leaves the line without a trailing ';'.
        if (lKpiPart != null) {
            lStringBuilder.append(";");
            lStringBuilder.append(lKpiPart);
        }
        return lStringBuilder.toString();
    }

    /**
     * {@inheritDoc}<br>
     * This Bundle will gather:
     * <ul>
     * <li>
     *     <b>"DATA"</b> gives the KPI itself
     * </li>
     * </ul>
     */
    @Override
    public Bundle generateBundle() {
        Bundle lReturn = new Bundle();
        // The KPI itself is placed under "DATA", so every subclass field must be serializable.
        lReturn.putSerializable("DATA", this);
        return lReturn;
    }

    /**
     * Activity data getter
     *
     * @return Activity of the current step
     */
    public EQActivityKpiPart getActivity() {
        return mActivity;
    }

    public String getAdvertisingId() {
        return mAdvertisingId;
    }

    /**
     * Getter for the aggregated technology calculated at the beginning of the current step
     *
     * @return The aggregated technology
     */
    public EQNetworkGeneration getAggregatedTechnologyBegin() {
        return getAggregatedTechnology(getRadioInfoStart(), getTechnologyStart());
    }

    /**
     * Getter for the aggregated technology calculated at the end of the current step
     *
     * @return The aggregated technology
     */
    @Override
    public EQNetworkGeneration getAggregatedTechnologyEnd() {
        return getAggregatedTechnology(getRadioInfoEnd(), getTechnologyEnd());
    }

    @Override
    public EQBattery getBatteryBegin() {
        return getBatteryInfoStart();
    }

    @Override
    public EQBattery getBatteryEnd() {
        return getBatteryInfoEnd();
    }

    /**
     * Battery information getter at the end of the current step (level, voltage, temperature)
     *
     * @return Battery at the end of the current step
     */
    public EQBatteryKpiPart getBatteryInfoEnd() {
        return mBatteryInfoEnd;
    }

    /**
     * Battery information getter at the beginning of the current step (level, voltage, temperature)
     *
     * @return Battery at the beginning of the current step
     */
    public EQBatteryKpiPart getBatteryInfoStart() {
        return mBatteryInfoStart;
    }

    /**
     * Campaign getter
     *
     * @return Campaign identifier
     */
    public Integer getCampaignId() {
        return mCampaignId;
    }

    /**
     * Connection getter
     *
     * @return Connection identifier
     */
    public Integer getConnectionId() {
        return mConnectionId;
    }

    /**
     * @return the customKpiPart
     */
    public EQCustomKpiPart getCustomKpiPart() {
        return mCustomKpiPart;
    }

    @Override
    public Date getDate() {
        // Builds the date from the session id, which is a creation timestamp in milliseconds.
        // Throws when the session id is null.
        return new Date(getSessionId());
    }

    public DeviceInformationKpiPart getDeviceInformationKpiPart() {
        return mDeviceInformationKpiPart;
    }

    /**
     * Trigger event identifier getter
     *
     * @return Trigger event identifier
     */
    public EQKpiEvents getEventTriggerId() {
        return mEventId;
    }

    /**
     * @return the gateway information
     */
    public EQCommonParcelable getGateway() {
        return getGatewayKpiPart();
    }

    /**
     * @return the gatewayKPiPart
     */
    public GatewayKpiPart getGatewayKpiPart() {
        return mGatewayKpiPart;
    }

    public EQGpsKpiPart getGpsInfos() {
        return mGpsInfos;
    }

    /**
     * Getter of the group identifier
     *
     * @return The group identifier
     */
    public int getGroupId() {
        return mGroupId;
    }

    /**
     * Iteration identifier getter
     *
     * @return Iteration identifier
     */
    public Integer getIteration() {
        return mIteration;
    }

    public Integer getIterationIndex() {
        return getIteration();
    }

    public String getKpiVersion() {
        return mKpiVersion;
    }

    @Override
    public EQLocation getLocation() {
        return getGpsInfos();
    }

    @Override
    public EQServiceMode getMode() {
        return mMode;
    }

    /**
     * Radio information getter at the beginning of the current step (Operator, cell identifier, signal strength)
     *
     * @return Radio information at the beginning of the current step
     */
    public EQRadio getRadioBegin() {
        return getRadioInfoStart();
    }

    /**
     * Radio information getter at the end of the current step (Operator, cell identifier, signal strength)
     *
     * @return Radio information at the end of the current step
     */
    @Override
    public EQRadio getRadioEnd() {
        return getRadioInfoEnd();
    }

    public EQRadioKpiPart getRadioInfoEnd() {
        return mRadioInfoEnd;
    }

    public EQRadioKpiPart getRadioInfoStart() {
        return mRadioInfoStart;
    }

    /**
     * Raw data Getter
     *
     * @return Raw data of the current step
     */
    public ArrayList<EQRawDataBase> getRawData() {
        // The cast holds only while mRawData is an ArrayList; all assignments shown use ArrayList.
        return (ArrayList<EQRawDataBase>)mRawData;
    }

    /**
     * @return the id of the scenario the KPI belong to
     */
    public long getScenarioId() {
        // Unboxing throws a NullPointerException when the scenario id is null, as it is after the
        // default constructor.
        return mScenarioId;
    }

    /**
     * Service getter
     *
     * @return Service that gathers the current KPI
     */
    @Override
    public EQService getService() {
        return mService;
    }

    /**
     * Service name getter
     *
     * @return Service name that gathers the current KPI
     */
    public String getServiceName() {
        return mServiceName;
    }

    /**
     * @return the id of the session the KPI belong to
     */
    public Long getSessionId() {
        return mSessionId;
    }

    @Override
    public EQSim getSim() {
        return getSimInfos();
    }

    public EQSimKpiPart getSimInfos() {
        return mSimInfos;
    }

    /**
     * Technology information getter at the end of the current step
     *
     * @return Technology information at the end of the current step
     */
    public EQTechnologyKpiPart getTechnologyEnd() {
        return mTechnologyEnd;
    }

    /**
     * Technology information getter at the beginning of the current step
     *
     * @return Technology information at the beginning of the current step
     */
    public EQTechnologyKpiPart getTechnologyStart() {
        return mTechnologyStart;
    }

    /**
     * Timezone getter
     *
     * @return Local timezone
     */
    public String getTimezone() {
        return mTimezoneId;
    }

    public void setTimezone(String pTimezoneId) {
        mTimezoneId = pTimezoneId;
    }

    /**
     * WiFi information getter at the beginning of the current step
     *
     * @return wifi information at the beginning of the current step
     */
    public EQWiFi getWiFiBegin() {
        return getWifiInfoStart();
    }

    /**
     * Wifi information getter at the end of the current step
     *
     * @return Wifi information at the end of the current step
     */
    public EQWiFi getWiFiEnd() {
        return getWifiInfoEnd();
    }

    public EQWiFiKpiPart getWifiInfoEnd() {
        return mWifiInfoEnd;
    }

    public EQWiFiKpiPart getWifiInfoStart() {
        return mWifiInfoStart;
    }

    /**
     * Format Global fields to String
     *
     * @return String formatted
     */

    protected String globalInfoToString() {

        StringBuilder lStringBuilder;
        String lSessionId = "\\N";
        String lScenarioId = "\\N";

        if (mSessionId != null) {
            // Session and scenario ids are millisecond timestamps, and this field is written in
            // seconds: 1700000000123 becomes 1700000000. A null id is written as \N instead.
            lSessionId = EQManagerUtils.toDbString(mSessionId / 1000);
        }

        if (mScenarioId != null) {
            lScenarioId = EQManagerUtils.toDbString(mScenarioId / 1000);
        }

        // Fields are joined with ';' and each is followed by a separator, so formatKpi appends the
        // battery part directly after this string with no extra ';'.
        lStringBuilder = new StringBuilder(lSessionId).append(";");
        lStringBuilder.append(mKpiVersion).append(";");
        lStringBuilder.append(mServiceName).append(";");
        lStringBuilder.append(mTimezoneId).append(";");
        // A null mode is passed as is to getModeInternal; the mode key written here comes from the
        // internal mode object.
        lStringBuilder.append(EQServiceFactory.getModeInternal(mMode).getKey()).append(";");
        lStringBuilder.append(lScenarioId).append(";");
        if (mEventId != null) {
            // A missing trigger event is written as -1 so the field is never empty.
            lStringBuilder.append(EQManagerUtils.toDbString(mEventId.getServerId())).append(";");
        } else {
            lStringBuilder.append(EQManagerUtils.toDbString(-1)).append(";");
        }
        // Null connection, iteration or campaign ids are appended by StringBuilder as the text
        // "null", not as \N.
        lStringBuilder.append(mConnectionId).append(";");
        lStringBuilder.append(mIteration).append(";");
        lStringBuilder.append(mCampaignId).append(";");
        // The last global field repeats the session id at full millisecond precision, while the
        // first field holds it in seconds.
        lStringBuilder.append(EQManagerUtils.toDbString(mSessionId)).append(";");
        return lStringBuilder.toString();
    }

    /**
     * @return the sent
     */
    public boolean isSent() {
        return mSent;
    }

    /**
     * Verify that all data parts have been set.
     *
     * @return true if all data parts are initialised, false otherwise.
     */
    public boolean isSanityChecked() {

        // The setters for these parts ignore null, so apart from the gateway part, which
        // setGatewayKpiPart may set to null, a false result comes only from the copy constructor
        // or from storage.
        return mBatteryInfoStart != null && mBatteryInfoEnd != null && mSimInfos != null && mRadioInfoStart != null && mRadioInfoEnd != null && mWifiInfoStart != null && mWifiInfoEnd != null && mGpsInfos != null
                && mTechnologyStart != null && mTechnologyEnd != null && mActivity != null && mGatewayKpiPart != null && mCustomKpiPart != null;
    }

    public void setActivity(final EQActivityKpiPart pActivity) {
        // Null is ignored so the part is never null; the previous value is kept.
        if (null != pActivity) {
            mActivity = pActivity;
        }
    }

    public void setAdvertisingId(String pAdvertisingId) {
        mAdvertisingId = pAdvertisingId;
    }

    public void setBatteryInfoEnd(final EQBatteryKpiPart pBatteryInfo) {
        if (null != pBatteryInfo) {
            mBatteryInfoEnd = pBatteryInfo;
        }
    }

    public void setBatteryInfoStart(final EQBatteryKpiPart pBatteryInfo) {
        if (null != pBatteryInfo) {
            mBatteryInfoStart = pBatteryInfo;
        }
    }

    public void setCampaignId(final Integer pCampaignId) {
        mCampaignId = pCampaignId;
    }

    public void setCustomKpiPart(final EQCustomKpiPart pCustomKpiPart) {
        if (null != pCustomKpiPart) {
            mCustomKpiPart = pCustomKpiPart;
        }
    }

    public void setDeviceInformationKpiPart(DeviceInformationKpiPart pDeviceInformationKpiPart) {
        if (pDeviceInformationKpiPart != null) {
            mDeviceInformationKpiPart = pDeviceInformationKpiPart;
        }
    }

    public void setEventId(final EQKpiEvents pEventId) {
        mEventId = pEventId;
    }

    public void setGatewayKpiPart(GatewayKpiPart pGatewayKpiPart) {
        // Unlike the other part setters, this one accepts null, which makes isSanityChecked false
        // and breaks the non-null gateway column.
        mGatewayKpiPart = pGatewayKpiPart;
    }

    public void setGpsInfos(final EQGpsKpiPart pGpsInfo) {
        if (null != pGpsInfo) {
            mGpsInfos = pGpsInfo;
        }
    }

    /**
     * Setter of the group id
     *
     * @param pGroupId The group id
     */
    public void setGroupId(final int pGroupId) {
        this.mGroupId = pGroupId;
    }

    public void setIteration(final Integer pIterationId) {
        mIteration = pIterationId;
    }

    /**
     * Set the mode of the kpi.
     *
     * @param pServiceMode The mode to set for the kpi
     */
    public void setMode(EQServiceMode pServiceMode) {
        mMode = pServiceMode;
    }

    public void setRadioInfoEnd(final EQRadioKpiPart pRadioInfo) {
        if (null != pRadioInfo) {
            mRadioInfoEnd = pRadioInfo;
        }
    }

    public void setRadioInfoStart(final EQRadioKpiPart pRadioInfo) {
        if (null != pRadioInfo) {
            mRadioInfoStart = pRadioInfo;
        }
    }

    public void setScenarioId(final Long pScenarioId) {
        this.mScenarioId = pScenarioId;
    }

    /**
     * Setter of the sent
     *
     * @param pSent The sent
     */
    public void setSent(final boolean pSent) {
        this.mSent = pSent;
    }

    public void setService(final EQService pService) {
        mService = pService;
    }

    public void setSessionId(final Long pSessionId) {
        mSessionId = pSessionId;
    }

    public void setSimInfos(final EQSimKpiPart pSimInfos) {
        if (null != pSimInfos) {
            mSimInfos = pSimInfos;
        }
    }

    public void setTechnologyEnd(final EQTechnologyKpiPart pTechnologyEnd) {
        if (null != pTechnologyEnd) {
            mTechnologyEnd = pTechnologyEnd;
        }
    }

    public void setTechnologyStart(final EQTechnologyKpiPart pTechnologyStart) {
        if (null != pTechnologyStart) {
            mTechnologyStart = pTechnologyStart;
        }
    }

    public void setWifiInfoEnd(final EQWiFiKpiPart pWifiInfo) {
        if (null != pWifiInfo) {
            mWifiInfoEnd = pWifiInfo;
        }
    }

    public void setWifiInfoStart(final EQWiFiKpiPart pWifiInfo) {
        if (null != pWifiInfo) {
            mWifiInfoStart = pWifiInfo;
        }
    }

    @SuppressWarnings("boxing")
    @Override
    public String toString() {

        StringBuilder lStringBuilder = new StringBuilder("EQKpiBase{");
        lStringBuilder.append("mActivity=").append(mActivity);
        lStringBuilder.append(", mRadioInfoStart=").append(mRadioInfoStart);
        lStringBuilder.append(", mRadioInfoEnd=").append(mRadioInfoEnd);
        lStringBuilder.append(", mWifiInfoStart=").append(mWifiInfoStart);
        lStringBuilder.append(", mWifiInfoEnd=").append(mWifiInfoEnd);
        lStringBuilder.append(", mTechnologyStart=").append(mTechnologyStart);
        lStringBuilder.append(", mTechnologyEnd=").append(mTechnologyEnd);
        lStringBuilder.append(", mSessionId=").append(mSessionId);
        lStringBuilder.append(", mScenarioId=").append(mScenarioId);
        lStringBuilder.append(", mBatteryInfoStart=").append(mBatteryInfoStart);
        lStringBuilder.append(", mBatteryInfoEnd=").append(mBatteryInfoEnd);
        lStringBuilder.append(", mSimInfos=").append(mSimInfos);
        lStringBuilder.append(", mGpsInfos=").append(mGpsInfos);
        lStringBuilder.append(", mGatewayKpiPart=").append(mGatewayKpiPart);
        lStringBuilder.append(", mCustomKpiPart=").append(mCustomKpiPart);
        lStringBuilder.append(", mKpiVersion='").append(mKpiVersion).append('\'');
        lStringBuilder.append(", mService=").append(mService);
        lStringBuilder.append(", mServiceName='").append(mServiceName).append('\'');
        lStringBuilder.append(", mTimezoneId='").append(mTimezoneId).append('\'');
        lStringBuilder.append(", mMode=").append(mMode);
        lStringBuilder.append(", mConnectionId=").append(mConnectionId);
        lStringBuilder.append(", mIteration=").append(mIteration);
        lStringBuilder.append(", mCampaignId=").append(mCampaignId);
        lStringBuilder.append(", mGroupId=").append(mGroupId);
        lStringBuilder.append(", mEventId=").append(mEventId);
        lStringBuilder.append(", mAdvertisingId=").append(mAdvertisingId);
        lStringBuilder.append(", mRawData=").append(mRawData);
        lStringBuilder.append(", mSent=").append(mSent);
        lStringBuilder.append(", mDeviceInformationKpiPart=").append(mDeviceInformationKpiPart);
        // Also prints the refresh cache, which is null after deserialization.
        lStringBuilder.append(", initalizedData=").append(initalizedData);
        lStringBuilder.append('}');
        return lStringBuilder.toString();
    }

    private EQNetworkGeneration getAggregatedTechnology(final EQRadioKpiPart pRadioKpiPart, final EQTechnologyKpiPart pTechnologyKpiPart) {
        // Cases are EQService ordinals
        switch (mService.ordinal()) {
            case 5:
            case 13:
            case 6:
                EQNetworkDetailedGeneration lSecondTechnology = pRadioKpiPart.getProtoTechnologyNorm();
                return lSecondTechnology == null ? null : EQManagerUtils.toBaseGeneration(lSecondTechnology);

            case 10:
            case 12:
                EQNetworkType lTechnology = pRadioKpiPart.getTechnology();
                return lTechnology == null ? null : EQManagerUtils.toGenerationFromNetworkType(lTechnology);

            case 18:
                EQNetworkDetailedGeneration lThirdTechnology = pTechnologyKpiPart.getProtoTechnologyBearerNorm();
                return lThirdTechnology == null ? null : EQManagerUtils.toBaseGeneration(lThirdTechnology);
            /*
             * Others
             */
            default:
                EQNetworkType lFirstTechnology = pTechnologyKpiPart.getTechnologyBearer();
                return lFirstTechnology == null ? null : EQManagerUtils.toGenerationFromNetworkType(lFirstTechnology);
        }

    }

    @SuppressWarnings("unchecked")
    protected EQKpiInterface update(EQKpiInterface pKpiData) {
        // An id of zero or below means the part has no stored row yet, so it is returned untouched
        // instead of being refreshed from the database.
        if (pKpiData.getId() <= 0) {
            return pKpiData;
        }

        Class lClazz = pKpiData.getClass();
        // Skips the database refresh when this part class was already refreshed for the same id on
        // this instance. The map is transient, so after deserialization it is null and every call
        // refreshes again without recording anything.
        if (initalizedData != null && initalizedData.containsKey(lClazz) && initalizedData.get(lClazz) != null && initalizedData.get(lClazz) == pKpiData.getId()) {
            return pKpiData;
        }

        try {
            // The DAO is looked up by the runtime class of the part, so each part type must be
            // registered with the database helper.
            Dao lKpiDataDao = EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().getDao(lClazz);

            // Refreshing overwrites the fields of the given object in place with the stored row;
            // the same instance is returned.
            lKpiDataDao.refresh(pKpiData);
            if (initalizedData != null) {
                // The id is recorded only after a successful refresh, so a failed refresh is
                // retried on the next call. A SQLException is swallowed and the part is returned
                // as it was.
                initalizedData.put(lClazz, pKpiData.getId());
            }
        } catch (SQLException e) {
        }

        return pKpiData;
    }

    /**
     * Format specific KPI fields to String
     *
     * @return String formatted
     */
    protected abstract String getFormattedKpi();

}
