/*
 * Merges the events of one SMS into a single EQSmsKpi. addEvent is called per event: it creates
 * the KPI from the first event, tracks the OS-side and LOG-side (network) time ranges separately,
 * counts retries and updates the end info. buildKpi then derives the transfer time; it returns
 * null before any event and the same KPI object on each call.
 */
package com.v3d.equalcore.internal.provider.impl.sms;

import android.text.TextUtils;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.kpi.base.EQSmsKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQSmsKpiPart;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

public class SmsKpiAggregator {

	/**
	 * The value -1 means no event of that side has been seen yet. Every timestamp check below
	 * relies on this sentinel.
	 */
	private long osStartTimestamp = -1;
	
	private long osEndTimestamp = -1;

	private long networkStartTimestamp = -1;
	
	private long networkEndTimestamp = -1;
	
	private boolean transferred = false;
	
	private EQSmsKpi kpi = null;
	
	private ArrayList<EQSmsEvent> osEvents = new ArrayList<>();
	
	private ArrayList<EQSmsEvent> networkEvents = new ArrayList<>();
	
	private int instanceId;
	
	private final AnonymousFilterSet anonymousFilter;
	
	public SmsKpiAggregator(int id, AnonymousFilterSet anonymousFilterSet) {
		
		instanceId = id;
		
		anonymousFilter = anonymousFilterSet;
		
	}
	
	
	public void addEvent(EQSmsEvent event) {
		
		if (event != null) {

			// The first non-null event creates the KPI with end id 1 and supplies the start radio,
			// battery, Wi-Fi and SIM info. Later events never replace these.
			if (kpi == null) {
			
				kpi = new EQSmsKpi(EQServiceMode.SLM);
			
				KpiPopulator.getInstance().initBase(kpi, event.getTimestamp(), event.getTimestamp());
				
				kpi.getSmsKpiPart().setEndId(1);
				
				kpi.setRadioInfoStart(event.getRadio());
				kpi.setBatteryInfoStart(event.getBattery());
				kpi.setWifiInfoStart(event.getWiFi());
				kpi.setSimInfos(event.getSim());
			}

			if (event.getProvider() == EQSmsEvent.Provider.LOG) {
				
				// The start keeps the earliest timestamp even when events arrive out of order. The
				// end is simply the last one added, so it can be earlier than the start.
				if (networkStartTimestamp == -1 || networkStartTimestamp > event.getTimestamp())
					networkStartTimestamp = event.getTimestamp();
				
				networkEndTimestamp = event.getTimestamp();
				
				networkEvents.add(event);
				
				if (event.getStatus() == EQSmsEvent.State.FAILED)
					kpi.getSmsKpiPart().incNetworkRetries();	
			}
			
			else {
				if (osStartTimestamp == -1 || osStartTimestamp > event.getTimestamp())
					osStartTimestamp = event.getTimestamp();
				
				osEndTimestamp = event.getTimestamp();
				
				osEvents.add(event);
				
				// A FAILED OS event sets end id 2 and, like TRANSFERED, marks the SMS transferred.
				// Nothing resets end id to 1 afterwards.
				if (event.getStatus() == EQSmsEvent.State.FAILED)
					kpi.getSmsKpiPart().setEndId(2);
				
				if (event.getStatus() == EQSmsEvent.State.TRANSFERED || event.getStatus() == EQSmsEvent.State.FAILED)
					transferred = true;
				
				if (event.getStatus() == EQSmsEvent.State.WAITING)
					kpi.getSmsKpiPart().incRetries();
			}
			
			if (event.getDirection() != EQDirection.UNKNOWN)
				kpi.getSmsKpiPart().setDirection(event.getDirection().getKey());
			
			kpi.setRadioInfoEnd(event.getRadio());
			kpi.setBatteryInfoEnd(event.getBattery());
			kpi.setWifiInfoEnd(event.getWiFi());

			// The number and short code are stored only when the matching filter is not allowed.
			// The short code is the number's length, so a 5-character number gives 5.
			if (!TextUtils.isEmpty(event.getNumber())) {
				
				if (!anonymousFilter.isAllowed(EQAnonymousFilter.PHONE_NUMBER))
					kpi.getSmsKpiPart().setPhoneNumber(event.getNumber());
				
				if (!anonymousFilter.isAllowed(EQAnonymousFilter.SHORT_CODE))
					kpi.getSmsKpiPart().setShortCode(event.getNumber().length());
			}

			if (event.getBody() != null)
				kpi.getSmsKpiPart().setSize((long)event.getBody().length());
		}
		
		else {
			LogUtil.debug("APP-EQ-SMS-SLM", "Can't add a null event!");
		}
	}
	
	
	public boolean isTransferred() {
		return transferred;
	}
	
	
	public EQSmsKpi buildKpi() {
		
		if (kpi == null)
			return null;
		
		EQSmsKpiPart kpiPart = kpi.getSmsKpiPart();
		
		if (kpiPart.getDirection() == 1)
			kpiPart.setTransferTime(null);
		
		else {
			// The start is the earlier of the two sides' starts, or whichever one exists; the end
			// is the later of the two ends. For example, OS 100..400 and LOG 150..300 give
			// 400-100=300. With no events, or with end<=start, no transfer time is set.
			long start = networkStartTimestamp > -1 && osStartTimestamp > -1 ? Math.min(networkStartTimestamp, osStartTimestamp) : (osStartTimestamp != -1 ? osStartTimestamp : networkStartTimestamp);
			long end = Math.max(networkEndTimestamp, osEndTimestamp);
			
			if (end > -1 && start > -1 && end > start)
				kpiPart.setTransferTime(end - start);
		}
		
		return kpi;
	}
	
	
	/**
	 * Compares only instanceId, ignoring events and the KPI. The argument is cast without a type
	 * check.
	 */
	public boolean equals(Object otherObj) {
		
		return instanceId == ((SmsKpiAggregator)otherObj).instanceId;
	}
	
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();

		if (networkEvents != null && networkEvents.size() > 0) {
			
			for (EQSmsEvent smsEvent : networkEvents) {
				
				sb.append("\nNetworkEvent=").append(smsEvent);
			}
		}
		
		if (osEvents != null && osEvents.size() > 0) {
			
			for (EQSmsEvent eqSmsEvent : osEvents) {
				
				sb.append("\nOsEvent=").append(eqSmsEvent);
			}
		}
		
		return sb.toString();
	}
}
