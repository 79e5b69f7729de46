package com.v3d.equalcore.internal.kpi.proto.adapter;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.base.ScoringKpiPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.base.ShooterKpiPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.ActivityPartPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.GpsPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.RadioBeginFullPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.RadioEndPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.SimPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.SurveyKpiPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.TechnoBeginPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.TechnoEndPojoAdapter;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyKpi;

import fr.v3d.model.proto.Kpi;

/**
 * Converts whole KPIs to the Kpi message that is spooled and sent to the server, and back. The
 * shooter, scoring and survey KPIs have their own adapters; every other KPI goes out with the
 * header and the parts that all KPIs hold (location, SIM, activity, radio and technology at the
 * start and at the end).
 */
public final class KpiPojoAdapterFactory {

    /** Thrown when a KPI can't be turned into a message. */
    public static class PojoAdapterException extends Exception {

        private static final long serialVersionUID = 1L;

        public PojoAdapterException(String message) {
            super(message);
        }
    }

    private static final KpiPojoAdapterFactory INSTANCE = new KpiPojoAdapterFactory();

    private KpiPojoAdapterFactory() {
    }

    public static KpiPojoAdapterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the message holding the KPI
     * @throws PojoAdapterException for a null KPI or one that is neither a survey nor an EQKpiBase
     */
    public Kpi generatePojoFromKpi(EQKpiInterface pKpi) throws PojoAdapterException {
        if (pKpi instanceof ScoringKpi) {
            return new ScoringKpiPojoAdapter().generateProtocolBufferFromKpi((ScoringKpi) pKpi);
        }
        if (pKpi instanceof ShooterKpi) {
            return new ShooterKpiPojoAdapter().generateProtocolBufferFromKpi((ShooterKpi) pKpi);
        }
        if (pKpi instanceof EQSurveyKpi) {
            return new SurveyKpiPojoAdapter().generateProtocolBufferFromKpi((EQSurveyKpi) pKpi);
        }
        if (pKpi instanceof EQKpiBase) {
            Kpi.Builder builder = new Kpi.Builder();
            fillProtocolBuffer((EQKpiBase) pKpi, builder);
            return builder.build();
        }
        throw new PojoAdapterException("No adapter for " + (pKpi != null ? pKpi.getClass().getName() : "a null KPI"));
    }

    /**
     * Rebuilds the KPI of the message's type (kpi_type is the service name), with the header and
     * the common parts. The storage id is the id that the shooter and scoring KPIs get back.
     *
     * @throws IllegalArgumentException when no KPI class is known for the message's type
     */
    public EQKpiInterface generateKpiFromProtocolBuffer(Kpi pKpi, int pStorageId) {
        EQService service = EQServiceFactory.findServiceByName(pKpi.kpi_type);
        if (service == EQService.SCORING) {
            return new ScoringKpiPojoAdapter().generateKpiFromProtocolBuffer(pKpi, pStorageId);
        }
        if (service == EQService.SHOOTER) {
            return new ShooterKpiPojoAdapter().generateKpiFromProtocolBuffer(pKpi, pStorageId);
        }
        if (pKpi.survey != null) {
            return new SurveyKpiPojoAdapter().generateKpiFromProtocolBuffer(pKpi);
        }
        Class<? extends EQKpiInterface> kpiClass = service != null ? EQServiceFactory.getServiceInternal(service).getServiceObject() : null;
        if (kpiClass == null || !EQKpiBase.class.isAssignableFrom(kpiClass)) {
            throw new IllegalArgumentException("No KPI class for the type " + pKpi.kpi_type);
        }
        EQKpiBase kpi;
        try {
            kpi = (EQKpiBase) kpiClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Can't create a KPI of the type " + pKpi.kpi_type, e);
        }
        kpi.setService(service);
        fillKpi(pKpi, kpi);
        return kpi;
    }

    /**
     * Writes the header and the common parts of a KPI into the builder: the type is the service
     * name, the agent timestamp is the session start in seconds and the creation time is the
     * session start in milliseconds.
     */
    public static void fillProtocolBuffer(EQKpiBase pKpi, Kpi.Builder pBuilder) {
        Long sessionId = pKpi.getSessionId();
        pBuilder.kpi_type(pKpi.getServiceName())
                .timezone_agent(ProtocolBufferWrapper.getValue(pKpi.getTimezone()))
                .created_at_agent_ms(ProtocolBufferWrapper.getValue(sessionId))
                .scenario_id(ProtocolBufferWrapper.getValue(pKpi.getScenarioId()))
                .group_id(ProtocolBufferWrapper.getValue(pKpi.getGroupId()))
                .mode_id(ProtocolBufferWrapper.getValue(EQServiceFactory.toModeInternal(pKpi.getMode()).getKey()))
                .gps(new GpsPojoAdapter().generateProtocolBufferFromKpi(pKpi.getGpsInfos()))
                .sim(new SimPojoAdapter().generateProtocolBufferFromKpi(pKpi.getSimInfos()))
                .activity(new ActivityPartPojoAdapter().generateProtocolBufferFromKpi(pKpi.getActivity()))
                .radio_begin(new RadioBeginFullPojoAdapter().generateProtocolBufferFromKpi(pKpi.getRadioInfoStart()))
                .radio_end(new RadioEndPojoAdapter().generateProtocolBufferFromKpi(pKpi.getRadioInfoEnd()))
                .technology_begin(new TechnoBeginPojoAdapter().generateProtocolBufferFromKpi(pKpi))
                .technology_end(new TechnoEndPojoAdapter().generateProtocolBufferFromKpi(pKpi));
        if (sessionId != null) {
            pBuilder.timestamp_agent(sessionId / 1000);
        }
    }

    /**
     * Reads the header and the common parts of the message into the KPI (the reverse of
     * {@link #fillProtocolBuffer}); absent header values leave the KPI's own.
     */
    public static void fillKpi(Kpi pKpi, EQKpiBase pTarget) {
        Long sessionId = ProtocolBufferWrapper.getValue(pKpi.created_at_agent_ms);
        if (sessionId != null) {
            pTarget.setSessionId(sessionId);
        }
        if (pKpi.timezone_agent != null) {
            pTarget.setTimezone(ProtocolBufferWrapper.getValue(pKpi.timezone_agent));
        }
        Long scenarioId = ProtocolBufferWrapper.getValue(pKpi.scenario_id);
        if (scenarioId != null) {
            pTarget.setScenarioId(scenarioId);
        }
        Integer modeKey = ProtocolBufferWrapper.getValue(pKpi.mode_id);
        if (modeKey != null) {
            pTarget.setMode(EQServiceFactory.EQServiceModeInternal.getServiceModeForKey(modeKey));
        }
        Integer groupId = ProtocolBufferWrapper.getValue(pKpi.group_id);
        if (groupId != null) {
            pTarget.setGroupId(groupId);
        }
        String advertisingId = ProtocolBufferWrapper.getValue(pKpi.advertising_id);
        if (advertisingId != null) {
            pTarget.setAdvertisingId(advertisingId);
        }
        pTarget.setGpsInfos(new GpsPojoAdapter().generateKpiFromProtocolBuffer(pKpi.gps));
        pTarget.setSimInfos(new SimPojoAdapter().generateKpiFromProtocolBuffer(pKpi.sim));
        pTarget.setActivity(new ActivityPartPojoAdapter().generateKpiFromProtocolBuffer(pKpi.activity));
        pTarget.setRadioInfoStart(new RadioBeginFullPojoAdapter().generateKpiFromProtocolBuffer(pKpi.radio_begin));
        pTarget.setRadioInfoEnd(new RadioEndPojoAdapter().generateKpiFromProtocolBuffer(pKpi.radio_end));
        if (pKpi.technology_begin != null) {
            pTarget.setTechnologyStart(new TechnoBeginPojoAdapter().generateTechnoKpiFromProtocolBuffer(pKpi.technology_begin));
        }
        if (pKpi.technology_end != null) {
            pTarget.setTechnologyEnd(new TechnoEndPojoAdapter().generateTechnoKpiFromProtocolBuffer(pKpi.technology_end));
        }
    }
}
