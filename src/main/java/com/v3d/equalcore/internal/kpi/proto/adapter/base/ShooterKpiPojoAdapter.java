package com.v3d.equalcore.internal.kpi.proto.adapter.base;

import com.v3d.equalcore.internal.kpi.base.ShooterKpi;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPojoAdapterFactory;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.ShooterPartPojoAdapter;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.Mscore;

/**
 * Converts a shooter KPI to the Kpi message and back: the header and common parts, and the
 * shooter part with its score module in the mscore block.
 */
public class ShooterKpiPojoAdapter {

    /**
     * @return the shooter KPI read from the message, with the given storage id as its id
     */
    public ShooterKpi generateKpiFromProtocolBuffer(Kpi pKpi, Integer pStorageId) {
        ShooterKpi kpi = new ShooterKpi();
        if (pStorageId != null) {
            kpi.setId(pStorageId);
        }
        if (pKpi != null) {
            KpiPojoAdapterFactory.fillKpi(pKpi, kpi);
            if (pKpi.mscore != null) {
                ShooterKpiPart part = new ShooterPartPojoAdapter().generateKpiFromProtocolBuffer(pKpi.mscore.shooter);
                part.setScoreModule(ProtocolBufferWrapper.getValue(pKpi.mscore.mscore_module));
                kpi.setShooterKpiPart(part);
            }
        }
        return kpi;
    }

    /**
     * @return the message holding the shooter KPI, null for a null KPI
     */
    public Kpi generateProtocolBufferFromKpi(ShooterKpi pKpi) {
        if (pKpi == null) {
            return null;
        }
        Kpi.Builder builder = new Kpi.Builder();
        KpiPojoAdapterFactory.fillProtocolBuffer(pKpi, builder);
        ShooterKpiPart part = pKpi.getShooterKpiPart();
        builder.mscore(new Mscore.Builder()
                        .shooter(new ShooterPartPojoAdapter().generateProtocolBufferFromKpi(part))
                        .mscore_module(ProtocolBufferWrapper.getValue(part != null ? part.getProtoScoreModule() : null))
                        .build());
        return builder.build();
    }
}
