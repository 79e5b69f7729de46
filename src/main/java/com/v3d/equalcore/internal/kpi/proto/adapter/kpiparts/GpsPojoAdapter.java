/*
 * Converts location KPI parts to and from Gps messages. Decoding always returns a new part. A null
 * message leaves that part empty; otherwise the numeric gps_state is translated to an
 * EQLocationStatus through a switch, and every other field is copied over as is. Encoding returns
 * null only for a null part. A part whose status is null or UNKNOWN still yields a Gps message,
 * but one with no fields set.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.Gps;

public class GpsPojoAdapter implements KpiPartProtoAdapter<EQGpsKpiPart, Gps> {

    @Override
    public EQGpsKpiPart generateKpiFromProtocolBuffer(Gps kpiProto) {
        // The part is created before the null check, so callers always get one back, empty when
        // the message is null.
        EQGpsKpiPart kpiPart = new EQGpsKpiPart();
        if (kpiProto != null) {
            // A missing state leaves the part's status unset. Any code the switch does not list,
            // such as 0, 6 or 7, becomes UNKNOWN.
            Integer status = ProtocolBufferWrapper.getValue(kpiProto.gps_state);
            if (status != null) {
                EQLocationStatus statusEnum = EQLocationStatus.UNKNOWN;
                switch (status) {
                    case 1:
                        statusEnum = EQLocationStatus.DISABLE_BY_USER;
                        break;
                    case 2:
                        statusEnum = EQLocationStatus.DISABLE_BY_OS;
                        break;
                    case 3:
                        statusEnum = EQLocationStatus.DISABLE_BY_SERVER;
                        break;
                    case 4:
                        statusEnum = EQLocationStatus.SUCCESS;
                        break;
                    case 5:
                        statusEnum = EQLocationStatus.ERROR;
                        break;
                    case 8:
                        statusEnum = EQLocationStatus.GPS_ONLY;
                        break;
                    case 9:
                        statusEnum = EQLocationStatus.NETWORK_ONLY;
                        break;
                    case 10:
                        statusEnum = EQLocationStatus.BOTH;
                        break;
                    // This is the only negative code recognised; any other negative value stays
                    // UNKNOWN.
                    case -1:
                        statusEnum = EQLocationStatus.NOT_AVAILABLE;
                        break;
                }
                kpiPart.setStatus(statusEnum);
            }


            // Position and address fields are copied even when the state was missing or
            // unrecognised.
            kpiPart.setProvider(ProtocolBufferWrapper.getValue(kpiProto.gps_provider));
            kpiPart.setLatitude(ProtocolBufferWrapper.getValue(kpiProto.gps_lat));
            kpiPart.setLongitude(ProtocolBufferWrapper.getValue(kpiProto.gps_lon));
            kpiPart.setAltitude(ProtocolBufferWrapper.getValue(kpiProto.gps_alt));
            kpiPart.setAccuracy(ProtocolBufferWrapper.getValue(kpiProto.gps_radius));
            kpiPart.setAltitudeAccuracy(ProtocolBufferWrapper.getValue(kpiProto.gps_alt_accuracy));
            kpiPart.setSpeed(ProtocolBufferWrapper.getValue(kpiProto.gps_speed));
            kpiPart.setTime(ProtocolBufferWrapper.getValue(kpiProto.gps_tm));
            kpiPart.setDetailedLocation(ProtocolBufferWrapper.getValue(kpiProto.detailed_location));
            kpiPart.setLocationConfidence(ProtocolBufferWrapper.getValue(kpiProto.location_confidence));
            kpiPart.setAddress(ProtocolBufferWrapper.getValue(kpiProto.address));
            kpiPart.setZipCode(ProtocolBufferWrapper.getValue(kpiProto.zip_code));
            kpiPart.setCity(ProtocolBufferWrapper.getValue(kpiProto.city));
            kpiPart.setCountryCode(ProtocolBufferWrapper.getValue(kpiProto.country_code));
        }

        // This is returned in every case, so decoding never yields null.
        return kpiPart;
    }

    @Override
    public Gps generateProtocolBufferFromKpi(EQGpsKpiPart kpiPart) {
        if (kpiPart != null) {
            // A fresh builder is made per call, so the adapter keeps no state between encodings.
            // The check below treats a null status like UNKNOWN, and the builder is still built
            // afterwards, so such a part yields an empty message rather than null.
            Gps.Builder builder = new Gps.Builder();
            // If status == UNKNOWN : no GPS data
            if (kpiPart.getStatus() != null && !kpiPart.getStatus().equals(EQLocationStatus.UNKNOWN)) {
                builder.gps_provider(ProtocolBufferWrapper.getValue(kpiPart.getProtoProvider()));
                if (kpiPart.getProtoStatus() != null) {
                    // This ordinal-based gps_state is provisional. The chain below sets gps_state
                    // again from getLocationStatusCode, and the builder keeps the last value set,
                    // so that code is what the message carries.
                    builder.gps_state(ProtocolBufferWrapper.getValue(kpiPart.getProtoStatus().ordinal()));
                }
                    // The remaining fields are set for every known status, whether or not each
                    // getter returns null.
                    builder.gps_lat(ProtocolBufferWrapper.getValue(kpiPart.getProtoLatitude()))
                    .gps_lon(ProtocolBufferWrapper.getValue(kpiPart.getProtoLongitude()))
                    .gps_alt(ProtocolBufferWrapper.getValue(kpiPart.getProtoAltitude()))
                    .gps_radius(ProtocolBufferWrapper.getValue(kpiPart.getProtoAccuracy()))
                    .gps_alt_accuracy(ProtocolBufferWrapper.getValue(kpiPart.getProtoAltitudeAccuracy()))
                    .gps_speed(ProtocolBufferWrapper.getValue(kpiPart.getProtoSpeed()))
                    .gps_tm(ProtocolBufferWrapper.getValue(kpiPart.getProtoTime()))
                    .gps_state(ProtocolBufferWrapper.getValue(EQManagerUtils.getLocationStatusCode(kpiPart.getProtoStatus())))
                    .detailed_location(ProtocolBufferWrapper.getValue(kpiPart.getProtoDetailedLocation()))
                    .location_confidence(ProtocolBufferWrapper.getValue(kpiPart.getProtoLocationConfidence()))
                    .address(ProtocolBufferWrapper.getValue(kpiPart.getProtoAddress()))
                    .zip_code(ProtocolBufferWrapper.getValue(kpiPart.getProtoZipCode()))
                    .city(ProtocolBufferWrapper.getValue(kpiPart.getProtoCity()))
                    .country_code(ProtocolBufferWrapper.getValue(kpiPart.getProtoCountryCode()));
            }

            // This is reached for every non-null part; when the status is UNKNOWN or null no
            // setter ran, and every field of the message is unset.
            return builder.build();
        }

        // Unlike decoding, which never returns null, encoding a null part gives null.
        return null;
    }
}
