package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.AgreementKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.Agreement;

/**
 * Converts between the agreement message nested in the boot message and AgreementKpiPart.
 */
public class AgreementPartPojoAdapter implements KpiPartProtoAdapter<AgreementKpiPart, Agreement> {

    @Override
    public AgreementKpiPart generateKpiFromProtocolBuffer(Agreement pProtoData) {
        // A null message yields an empty part rather than null.
        if (pProtoData == null) {
            return new AgreementKpiPart();
        }
        return new AgreementKpiPart(
                ProtocolBufferWrapper.getValue(pProtoData.privacy_date),
                ProtocolBufferWrapper.getValue(pProtoData.privacy_version),
                ProtocolBufferWrapper.getValue(pProtoData.license_date),
                ProtocolBufferWrapper.getValue(pProtoData.license_version));
    }

    @Override
    public Agreement generateProtocolBufferFromKpi(AgreementKpiPart pAgreementKpiPart) {
        // Stays null when the part is null.
        Agreement data = null;
        if (pAgreementKpiPart != null) {
            data = new Agreement.Builder()
                    .privacy_date(ProtocolBufferWrapper.getValue(pAgreementKpiPart.getProtoPrivacyDate()))
                    .privacy_version(ProtocolBufferWrapper.getValue(pAgreementKpiPart.getProtoPrivacyVersion()))
                    .license_date(ProtocolBufferWrapper.getValue(pAgreementKpiPart.getProtoLicenseDate()))
                    .license_version(ProtocolBufferWrapper.getValue(pAgreementKpiPart.getProtoLicenseVersion()))
                    .build();
        }
        return data;
    }
}
