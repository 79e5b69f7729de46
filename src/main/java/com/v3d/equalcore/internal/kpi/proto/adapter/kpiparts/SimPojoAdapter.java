/*
 * Converts SIM details between EQSimKpiPart and the Sim protocol buffer message. Identity,
 * operator, slot and user preference fields are copied one to one. The SIM state is translated
 * through its ordinal on reading and through EQManagerUtils on writing.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import static com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper.getValue;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.Sim;

public class SimPojoAdapter implements KpiPartProtoAdapter<EQSimKpiPart, Sim> {
    @Override
    public EQSimKpiPart generateKpiFromProtocolBuffer(Sim sim) {
        // A null message still returns a new, empty part.
        EQSimKpiPart simPart = new EQSimKpiPart();
        if (sim != null) {
            simPart.setImsi(getValue(sim.sim_imsi));
            simPart.setMcc(getValue(sim.sim_mcc));
            simPart.setMnc(getValue(sim.sim_mnc));
            simPart.setMsisdn(getValue(sim.sim_msisdn));
            simPart.setOperatorLabel(getValue(sim.sim_operator));
            Integer intValue = getValue(sim.sim_state);
            // Only states below the number of EQSimStatus constants are passed on, so an unknown
            // stored state leaves the status unset; with four constants, 4 is ignored.
            if (intValue != null && EQSimStatus.values().length > intValue) {
                simPart.setSimStatusFromOrdinal(intValue);
            }
            simPart.setSlotNumber(getValue(sim.sim_slot));
            simPart.setUserPreferenceData(getValue(sim.sim_user_pref_data));
            simPart.setUserPreferenceVoice(getValue(sim.sim_user_pref_voice));
            simPart.setUserPreferenceMessage(getValue(sim.sim_user_pref_message));
        }
        return simPart;
    }

    @Override
    public Sim generateProtocolBufferFromKpi(EQSimKpiPart kpiPart) {
        // A null part gives a null message.
        if (kpiPart == null) {
            return null;
        }
        Sim.Builder builderSim = new Sim.Builder();
        // Slot number is read with getSlotNumber, while the other fields use the proto getters.
        builderSim.sim_imsi(getValue(kpiPart.getProtoImsi()))
                .sim_mcc(getValue(kpiPart.getProtoMcc()))
                .sim_mnc(getValue(kpiPart.getProtoMnc()))
                .sim_msisdn(getValue(kpiPart.getProtoMsisdn()))
                .sim_operator(getValue(kpiPart.getProtoOperatorLabel()))
                .sim_state(getValue(EQManagerUtils.getSimStatusCode(kpiPart.getProtoStatus())))
                .sim_slot(getValue(kpiPart.getSlotNumber()))
                .sim_user_pref_data(getValue(kpiPart.getProtoUserPreferenceData()))
                .sim_user_pref_voice(getValue(kpiPart.getProtoUserPreferenceVoice()))
                .sim_user_pref_message(getValue(kpiPart.getProtoUserPreferenceMessage()));
        return builderSim.build();
    }
}
