/*
 * Holds one measurement record of the kind the service calls TBM, stored by ORMLite in the tbm_kpi
 * table, whose event values live in an attached EQTbmKpiPart keyed by event server ids. The
 * getters read that part's value map and turn stored strings into numbers or network generations,
 * falling back to a default (0, -1 or UNKNOWN) when a value is missing or not numeric. Instances
 * come from the constructors, from clone, which goes through the copy constructor, or from the
 * Builder, which gathers every base-class field and the part and hands them to a private
 * constructor. newBuilder(EQTbmKpi) seeds a Builder from an existing record so one or two fields
 * can be changed and a new record built.
 */
package com.v3d.equalcore.internal.kpi.base;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmBatteryData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmDATData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmRATData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.eventformat.EventFormatterHolder;
import com.v3d.equalcore.internal.kpi.DeviceInformationKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQCustomKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTbmKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.Collection;

@DatabaseTable(tableName = "tbm_kpi")
public class EQTbmKpi extends EQKpiBase implements EQTbmBatteryData, EQTbmRATData, EQTbmDATData, EQCommonData, Cloneable {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Foreign link to the part row: ORMLite inserts the part when this row is inserted, reloads it
	 * when this row is read, and the column definition deletes this row when its part row is
	 * deleted. Final, so every constructor must assign it exactly once.
	 */
	@DatabaseField(canBeNull = false,
			foreign = true,
			foreignAutoCreate = true,
			foreignAutoRefresh = true,
			columnName = "tbm_kpipart",
			columnDefinition = "integer references tbm_kpipart (tbm_part_id) on delete cascade")
	private final EQTbmKpiPart mKpiPart;

	/**
	 * Generated by ORMLite on insert, so it stays 0 until the record is saved unless a Builder
	 * supplied another value.
	 */
	@DatabaseField(columnName = "tbm_id", generatedId = true)
	private int mId;

	public static Builder newBuilder() {
		return new Builder();
	}

	/*
	 * #################### DECLARING TBM KPI ####################
	 */

	/**
	 * Constructor
	 */
	@Deprecated
	public EQTbmKpi() {
		// ORMLite instantiates rows it reads through a no-argument constructor; the empty part
		// created here is then replaced by the refreshed foreign part.
		super();
		mKpiPart = new EQTbmKpiPart();
	}

	/**
	 * Constructor
	 * @param pService The service
	 */
	public EQTbmKpi(EQService pService) {
		// Records built for a service always use SLM mode; the Builder is the way to choose
		// another mode.
		super(pService, EQServiceMode.SLM);
		mKpiPart = new EQTbmKpiPart(); 
	}

	/**
	 * Constructor by copy
	 * @param pKpi Kpi to copy
	 */
	public EQTbmKpi(EQTbmKpi pKpi) {
		super(pKpi);
		// Wraps the source's part in a new EQTbmKpiPart instead of reusing the same reference,
		// unlike newBuilder(EQTbmKpi).
		mKpiPart = new EQTbmKpiPart(pKpi.mKpiPart);
	}

	/**
	 * Clones the instance
	 */
	@Override
	public EQTbmKpi clone() {
		// Goes through the copy constructor because the final mKpiPart cannot be given a new part
		// after Object.clone.
		return new EQTbmKpi(this);
	}
	
	/*
	 * #################### TBM PARTS ####################
	 */
	
	/**
	 * Unsupported constructor: always throws a NullPointerException
	 * @param pKpi ignored
	 */
	public EQTbmKpi(EventFormatterHolder pKpi) {
		super();
		throw null;
	}
	
	/**
	 * @return the KPI part attached to this KPI (could be null)
	 */
	public EQTbmKpiPart getTbmKpiPart() {
		return mKpiPart;
	}

	@Override
	public EQNetworkGeneration getAggBearerRadio() {
		// Starts from the UNKNOWN type's key, so a missing or non-numeric value ends the loop
		// below on the UNKNOWN type's generation.
		int lActiveRadio = EQNetworkType.UNKNOWN.getKey();
		String lAgg = null;
		// The TBM_BEARER service records its bearer under the radio-bearer event; every other
		// service uses the aggregate-bearer event.
		if(getService() == EQService.TBM_BEARER) {
		    lAgg = mKpiPart.getValues().get(EQKpiEvents.RADIO_BEARER_CHANGED.getServerId());
		}else {
			lAgg = mKpiPart.getValues().get(EQKpiEvents.AGGREGATE_BEARER_CHANGED.getServerId());
		}
		// Only strings made of digits reach parseInt; for example "5" becomes 5, while "LTE" or
		// null keep the UNKNOWN key.
		if (lAgg != null && TextUtils.isDigitsOnly(lAgg)) {
			lActiveRadio = Integer.parseInt(lAgg);
		}
		
		// Linear search of the network types by key; the first type whose key equals the parsed
		// value supplies the generation, and UNKNOWN is returned only when no key matches.
		for(EQNetworkType lKey : EQNetworkType.values()) {
			if(lKey.getKey() == lActiveRadio) {
				return lKey.getGeneration();
			}
		}
		
		return EQNetworkGeneration.UNKNOWN;
	}

	@Deprecated
	public String getBearerLabel() { return null; }

	@Override
	public int getDataState() {
		// Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
		// so a missing event and a value such as "on" both give 0, while "2" gives 2.
		String lStatus = mKpiPart.getValues().get(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED.getServerId());
		int lResult = 0;
		try {
			lResult = Integer.parseInt(lStatus);
		} catch (NumberFormatException e) {
		}
		
		return lResult;
	} 

	@Override
	public long getDuration() {
		// Reads the duration from the part instead of from a field on this record.
		return getTbmKpiPart().getDuration().intValue();
	}

	@Override
	public int getEventId() {
		// Returns -1 when no triggering event is set, otherwise that event's server id.
		return getEventTriggerId() != null ? getEventTriggerId().getServerId() : -1;
	}

	@Override
	public String getFormattedKpi() {
		return getTbmKpiPart().formatKpi();
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public int getNetstat() {
		// Same parsing as getDataState, applied to the netstat event: a missing or non-numeric
		// value yields 0.
		String lStatus = mKpiPart.getValues().get(EQKpiEvents.RADIO_NETSTAT_CHANGED.getServerId());
		int lResult = 0;
		try {
			lResult = Integer.parseInt(lStatus);
		} catch (NumberFormatException e) {
		}
		
		return lResult;
	}

	@Override
	public int getSimSlotId() {
		// -1 stands for an unknown slot when the SIM part has no slot number.
		return mSimInfos.getSlotNumber() != null ? mSimInfos.getSlotNumber() : -1;
	}

	public String getBatteryPower() {
		// Both battery getters read the end-of-measurement battery part, not the start one.
		return String.valueOf(getBatteryInfoEnd().getBatteryPowerMode());
	}

	@Override
	public String getBatteryStatus() {
		return String.valueOf(getBatteryInfoEnd().getBatteryStatus());
	}
	
	public String getCodeMessage() {
		// The text comes straight from the part.
		return mKpiPart.getTerminaisonCodeMsg();
	}

	@Override
	public String toString() {
		// Prints only the part, not the base-class fields.
		final StringBuilder sb = new StringBuilder("EQTbmKpi{");
		sb.append("mKpiPart=").append(mKpiPart);
		sb.append('}');
		return sb.toString();
	}

	public static Builder newBuilder(EQTbmKpi kpi) {
		// Seeds the Builder with references to the source's parts, so a record built from it
		// shares part objects with the source rather than holding copies.
		Builder lBuilter = new Builder(kpi.mKpiPart);
		lBuilter.mActivity = kpi.mActivity;
		lBuilter.mRadioInfoStart = kpi.mRadioInfoStart;
		lBuilter.mRadioInfoEnd = kpi.mRadioInfoEnd;
		lBuilter.mWifiInfoStart = kpi.mWifiInfoStart;
		lBuilter.mWifiInfoEnd = kpi.mWifiInfoEnd;
		lBuilter.mTechnologyStart = kpi.mTechnologyStart;
		lBuilter.mTechnologyEnd = kpi.mTechnologyEnd;
		lBuilter.mSessionId = kpi.mSessionId;
		lBuilter.mScenarioId = kpi.mScenarioId;
		lBuilter.mBatteryInfoStart = kpi.mBatteryInfoStart;
		lBuilter.mBatteryInfoEnd = kpi.mBatteryInfoEnd;
		lBuilter.mSimInfos = kpi.mSimInfos;
		lBuilter.mGpsInfos = kpi.mGpsInfos;
		lBuilter.mCustomKpiPart = kpi.mCustomKpiPart;
		lBuilter.mKpiVersion = kpi.mKpiVersion;
		lBuilter.mService = kpi.mService;
		lBuilter.mServiceName =  kpi.mServiceName;
		lBuilter.mTimezoneId = kpi.mTimezoneId;
		lBuilter.mMode = kpi.mMode;
		lBuilter.mConnectionId = kpi.mConnectionId;
		lBuilter.mIteration = kpi.mIteration;
		lBuilter.mCampaignId = kpi.mCampaignId;
		lBuilter.mGroupId = kpi.mGroupId;
		lBuilter.mEventId = kpi.mEventId;
		lBuilter.mRawData = kpi.mRawData;
		lBuilter.mSent = kpi.mSent;
		lBuilter.mDeviceInformationKpiPart = kpi.mDeviceInformationKpiPart;
		// Carrying the id over means a record built from this Builder has the same database id as
		// the source.
		lBuilter.mId = kpi.mId;
		lBuilter.mKpiPart = kpi.mKpiPart;
		return lBuilter;
	}

	public static Builder newBuilder(EQTbmKpiPart kpiPart) {
		return new Builder(kpiPart);
	}

	/**
	 * Most fields go through the base-class setters, while the version, service name, timezone,
	 * connection id and raw data are assigned directly. The private access limits outside callers
	 * to Builder.build.
	 */
	private EQTbmKpi(Builder builder) {
		super();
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
		mServiceName =  builder.mServiceName;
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
		mId = builder.mId;
		// Assigned last; a Builder made with the public constructor leaves this null unless
		// setTbmKpiPart was called, and getAggBearerRadio, getDataState and getNetstat dereference
		// it.
		mKpiPart = builder.mKpiPart;
	}

	/**
	 * Mutable and not thread-safe: each setter stores its argument as given and returns the same
	 * Builder for chaining, and build can be called more than once, each call giving a new record
	 * over the same part objects.
	 */
	public static final class Builder {
		private int mId;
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
		 * Unlike the boxed Integer ids, the group id and sent flag are primitives, so an unset
		 * Builder yields 0 and false for them rather than null.
		 */
		private int mGroupId;
		private EQKpiEvents mEventId;
		private Collection<EQRawDataBase> mRawData;
		private boolean mSent;
		private DeviceInformationKpiPart mDeviceInformationKpiPart;
		private EQTbmKpiPart mKpiPart;

		public Builder() {
		}

		/**
		 * Private; callers reach it through the static newBuilder overloads.
		 */
		private Builder(EQTbmKpiPart kpiPart) {
			this.mKpiPart = kpiPart;
		}

		public Builder setId(int id) {
			mId = id;
			return this;
		}

		public Builder setActivity(EQActivityKpiPart activity) {
			mActivity = activity;
			return this;
		}

		public Builder setRadioInfoStart(EQRadioKpiPart radioInfoStart) {
			mRadioInfoStart = radioInfoStart;
			return this;
		}

		public Builder setRadioInfoEnd(EQRadioKpiPart radioInfoEnd) {
			mRadioInfoEnd = radioInfoEnd;
			return this;
		}

		public Builder setWifiInfoStart(EQWiFiKpiPart wifiInfoStart) {
			mWifiInfoStart = wifiInfoStart;
			return this;
		}

		public Builder setWifiInfoEnd(EQWiFiKpiPart wifiInfoEnd) {
			mWifiInfoEnd = wifiInfoEnd;
			return this;
		}

		public Builder setTechnologyStart(EQTechnologyKpiPart technologyStart) {
			mTechnologyStart = technologyStart;
			return this;
		}

		public Builder setTechnologyEnd(EQTechnologyKpiPart technologyEnd) {
			mTechnologyEnd = technologyEnd;
			return this;
		}

		public Builder setSessionId(Long sessionId) {
			mSessionId = sessionId;
			return this;
		}

		public Builder setScenarioId(Long scenarioId) {
			mScenarioId = scenarioId;
			return this;
		}

		public Builder setBatteryInfoStart(EQBatteryKpiPart batteryInfoStart) {
			mBatteryInfoStart = batteryInfoStart;
			return this;
		}

		public Builder setBatteryInfoEnd(EQBatteryKpiPart batteryInfoEnd) {
			mBatteryInfoEnd = batteryInfoEnd;
			return this;
		}

		public Builder setSimInfos(EQSimKpiPart simInfos) {
			mSimInfos = simInfos;
			return this;
		}

		public Builder setGpsInfos(EQGpsKpiPart gpsInfos) {
			mGpsInfos = gpsInfos;
			return this;
		}

		public Builder setCustomKpiPart(EQCustomKpiPart customKpiPart) {
			mCustomKpiPart = customKpiPart;
			return this;
		}

		public Builder setKpiVersion(String kpiVersion) {
			mKpiVersion = kpiVersion;
			return this;
		}

		public Builder setService(EQService service) {
			mService = service;
			return this;
		}

		public Builder setServiceName(String serviceName) {
			mServiceName = serviceName;
			return this;
		}

		public Builder setTimezoneId(String timezoneId) {
			mTimezoneId = timezoneId;
			return this;
		}

		public Builder setMode(EQServiceMode mode) {
			mMode = mode;
			return this;
		}

		public Builder setConnectionId(Integer connectionId) {
			mConnectionId = connectionId;
			return this;
		}

		public Builder setIteration(Integer iteration) {
			mIteration = iteration;
			return this;
		}

		public Builder setCampaignId(Integer campaignId) {
			mCampaignId = campaignId;
			return this;
		}

		public Builder setGroupId(int groupId) {
			mGroupId = groupId;
			return this;
		}

		public Builder setEventId(EQKpiEvents eventId) {
			mEventId = eventId;
			return this;
		}

		public Builder setRawData(Collection<EQRawDataBase> rawData) {
			mRawData = rawData;
			return this;
		}

		public Builder setSent(boolean sent) {
			mSent = sent;
			return this;
		}

		public Builder setDeviceInformationKpiPart(DeviceInformationKpiPart deviceInformationKpiPart) {
			mDeviceInformationKpiPart = deviceInformationKpiPart;
			return this;
		}

		/**
		 * Replaces any part given to newBuilder, so the last call decides which part the built
		 * record holds.
		 */
		public Builder setTbmKpiPart(EQTbmKpiPart mKpiPart) {
			this.mKpiPart = mKpiPart;
			return this;
		}

		public EQTbmKpi build() {
			// Hands this Builder to the private constructor, which reads its fields directly.
			return new EQTbmKpi(this);
		}
	}
}
