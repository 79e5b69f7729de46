/*
 * Event receiver that EQKernel attaches to its provider manager on start; it subscribes only to
 * DEVICE_POWER_OFF. On that event it posts a POWER_OFF boot KPI envelope and then stops the
 * registry's services with the same event. Nothing happens when the kernel has no registry.
 */
package com.v3d.equalcore.internal;

import android.os.Bundle;

import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

import java.util.HashSet;

class KernelPowerOffListener implements KpiEventReceiver {
	final EQKernel kernel;

	KernelPowerOffListener(EQKernel kernel) {
		super();
		this.kernel = kernel;
	}

	@Override
	public String getIdentifier() {
		return "KERNEL";
	}

	@Override
	public HashSet<EQKpiEvents> getEvents() {
		// A new one-element set is built on each call, so a caller that modifies it does not
		// affect later calls.
		HashSet<EQKpiEvents> lHashSet = new HashSet<>(1);
		lHashSet.add(EQKpiEvents.DEVICE_POWER_OFF);
		return lHashSet;
	}

	@Override
	public void onKpiEvent(EQKpiEvents pEvent, long pTimestamp, boolean pNeedLocation, EQKpiEventInterface pKpi, EQSnapshotKpi pKpiSnapshot) {
		// The event is checked again even though only DEVICE_POWER_OFF is subscribed, and a null
		// registry skips both steps.
		if(pEvent == EQKpiEvents.DEVICE_POWER_OFF && this.kernel.getManagerRegistry() != null) {

			// Notify Service stopping on Envelope
			Bundle lBundle = new Bundle();
			lBundle.putSerializable("isResult", Boolean.FALSE);
			KpiEnvelopePoster.postEnvelope(new KpiEnvelope(KpiPopulator.getInstance().createBootKpi(EQBootFlag.POWER_OFF, kernel.getManagerRegistry().getProviderManager(), kernel.getManagerRegistry().getUserMetricsManager()), lBundle), kernel.getManagerRegistry());

			// The envelope is posted through the registry before its services are stopped.
			this.kernel.getManagerRegistry().stopServices(pEvent);
		}
	}
}
