/*
 * Captures one SMS occurrence together with device context. The constructor resolves the SIM slot
 * for the subscription id, masks the number when the phone-number filter is allowed, and fills the
 * battery, radio, Wi-Fi and SIM KPI parts from the provider service. Only the Android id can
 * change afterwards.
 */
package com.v3d.equalcore.internal.provider.impl.sms;

import android.content.Context;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.io.Serializable;
import java.util.List;

class EQSmsEvent implements Serializable {

	/**
	 * SmsKpiAggregator treats LOG events as network-side and every other provider as OS-side.
	 */
	public enum Provider {
		UNKNOWN(),		//!< Event provided by something unknown
		BROADCAST(),	//!< Event provided by a broadcast
		DATABASE(),		//!< Event provided by a database
		LOG();			//!< Event provided by the logs


		Provider() {

		}
	};

	
	/**
	 * Only FAILED, TRANSFERED and WAITING trigger status-specific handling in SmsKpiAggregator.
	 */
	public enum State {
		UNKNOWN(),		//!< Unknown state
		TRANSFERING(),	//!< Sms is transfering to the network
		TRANSFERED(),	//!< Sms transfered to the network
		FAILED(),		//!< Sms sending failed
		WAITING(),		//!< Sms is waiting
		DRAFT(),	
		ACKNOWLEDGE();	
	};
	
	
	private final Provider mProvider;
	
	private final int mId;
	
	private final String mBody;
	
	private final EQDirection mDirection;
	
	private final long mTimestamp;
	
	private final String mNumber;
	
	private final State mStatus;

	/**
	 * This is the only mutable field. It stays 0 until setAndroidId is called, and toString prints
	 * it as smsId.
	 */
	private int mAndroidId;
	
	private final EQBatteryKpiPart mBattery = new EQBatteryKpiPart();
	
	private final EQRadioKpiPart mRadio = new EQRadioKpiPart();
	
	private final EQWiFiKpiPart mWiFi = new EQWiFiKpiPart();

	private final EQSimKpiPart mSim = new EQSimKpiPart();
	

	/**
	 * Every KPI part is filled once, inside this constructor, so it reflects the state when the
	 * object is built rather than at timestamp.
	 */
	EQSmsEvent(Provider provider, int id, long timestamp, String number, String body, State status,
			   EQDirection direction, String subscriberId, int subscriptionId, Context context,
			   KpiProviderService kpiProviderService, AnonymousFilterSet anonymousFilterSet) {

		// Slot 0 is used when no identifier matches. The loop never breaks, so if several
		// identifiers match, the last one wins. For example, (sub 3, slot 0) and (sub 5, slot 1)
		// with subscriptionId 5 give slot 1.
		int slotIndex = 0;
		final SimInfoManager simInfoManager = new SimInfoManager(context, anonymousFilterSet);
		final List<SimIdentifier> simIdentifiers = simInfoManager.getSimIdentifiers();
		for (SimIdentifier simIdentifier : simIdentifiers) {
			if (simIdentifier.getSubscriptionId() == subscriptionId) slotIndex = simIdentifier.getSlotIndex();
		}

		mProvider = provider;
		mId = id;
		mBody = body;
		mDirection = direction;
		mTimestamp = timestamp;

		// mNumber holds the masked number when the phone-number filter applies, otherwise the number as given.
		if (anonymousFilterSet.isAllowed(EQAnonymousFilter.PHONE_NUMBER)) {
			mNumber = EQManagerUtils.maskString(number);
		} else {
			mNumber = number;
		}

		mStatus = status;

		// Battery and Wi-Fi parts are filled without a slot, while the radio and SIM parts use the
		// resolved slot index, which must be computed before these calls.
		kpiProviderService.fillKpi(mBattery);
		kpiProviderService.fillKpiForSlot(slotIndex, mRadio);
		kpiProviderService.fillKpi(mWiFi);
		kpiProviderService.fillKpiForSlot(slotIndex, mSim);
	}
	
	int getAndroidId() {
		return mAndroidId;
	}
	
	public EQBatteryKpiPart getBattery() {
		return mBattery;
	}
	
	public String getBody() {
        return mBody;
    }
	
	public EQDirection getDirection() {
        return mDirection;
    }
	
	public int getId() {
        return mId;
    }
	
	public String getNumber() {
        return mNumber;
    }

    public Provider getProvider() {
        return mProvider;
    }
    
    public EQRadioKpiPart getRadio() {
        return mRadio;
    }

    public EQSimKpiPart getSim() {
      return mSim;
    }
	
    public State getStatus() {
        return mStatus;
    }
	
    public long getTimestamp() {
        return mTimestamp;
    }
	
    public EQWiFiKpiPart getWiFi() {
        return mWiFi;
    }
	
    void setAndroidId(int id) {
    	mAndroidId = id;
    }
    
    /**
     * Leaves out the body and the KPI parts. The number printed is the masked one when masking
     * applied.
     */
    @Override
	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("Id=").append(mId);
    	sb.append(", Timestamp = ").append(mTimestamp);
    	sb.append(", provider = ").append(mProvider);
    	sb.append(", status = ").append(mStatus);
    	sb.append(", direction = ").append(mDirection);
    	sb.append(", smsId = ").append(mAndroidId);
    	sb.append(", number = ").append(mNumber);
    	return sb.toString();
    }
}
