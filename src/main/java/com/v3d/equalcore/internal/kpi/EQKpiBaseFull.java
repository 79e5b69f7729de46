package com.v3d.equalcore.internal.kpi;

import com.j256.ormlite.field.DatabaseField;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.internal.kpi.part.EQNetworkKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

/**
 * This class extends {@link EQKpiBase}, with some network infos.
 */
public abstract class EQKpiBaseFull extends EQKpiBase implements EQKpiInterface {
    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The network infos.
     */
    @DatabaseField(canBeNull = false, columnName = "kpibase_network_infos", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    protected EQNetworkKpiPart mNetworkInfos;



    /**
     * Public default constructor for ORMLite
     */
    public EQKpiBaseFull() {
        // DO NOTHING
    }

    /**
     * Builds one semicolon-separated line; the field order is the backend format and must not
     * change.
     */
    @Override
    public String formatKpi() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(globalInfoToString());
        stringBuilder.append(getBatteryInfoStart()).append(";").append(getBatteryInfoEnd());
        stringBuilder.append(";").append(getSimInfos());



        //Format technology START/END in the same way if the service is VOICE, SMS, MMS or ISHO
        if (getService() == EQService.VOICE
                || getService() == EQService.SMS
                || getService() == EQService.MMS
                || getService() == EQService.ISHO) {
            // Voice, SMS, MMS and ISHO write the detailed generation code of each radio norm. The
            // radio start and end parts must be non-null here.
            stringBuilder.append(";")
                    .append(EQManagerUtils.getDetailedGenerationCode(getRadioInfoStart().getTechnology().getNorm()))
                    .append(";")
                    .append(EQManagerUtils.getDetailedGenerationCode(getRadioInfoEnd().getTechnology().getNorm()));
        } else if (getService() == EQService.COVERAGE
                || getService() == EQService.NETSTAT) {
            // Coverage and netstat write the raw technology keys instead; radio parts must also be
            // non-null here.
            stringBuilder.append(";")
                    .append(getRadioInfoStart().getTechnology().getKey())
                    .append(";")
                    .append(getRadioInfoEnd().getTechnology().getKey());
        } else {
            // Every other service writes the technology parts themselves.
            stringBuilder.append(";").append(getTechnologyStart()).append(";").append(getTechnologyEnd());
        }


        stringBuilder.append(';').append(getRadioInfoStart());
        // An empty extended radio part is written when the radio part is null, so the field count
        // stays the same.
        stringBuilder.append(';').append(getRadioInfoStart() != null ? getRadioInfoStart().getRadioKpiPartExtended() : new EQRadioKpiPartExtended());
        stringBuilder.append(';').append(getRadioInfoEnd());
        stringBuilder.append(';').append(getRadioInfoEnd() != null ? getRadioInfoEnd().getRadioKpiPartExtended() : new EQRadioKpiPartExtended());
        stringBuilder.append(";").append(getWifiInfoStart()).append(";").append(getWifiInfoEnd());
        stringBuilder.append(";").append(getNetworkInfos());
        stringBuilder.append(";").append(getGpsInfos());
        stringBuilder.append(";").append(getActivity());
        stringBuilder.append(";").append(getCustomKpiPart());

        // The subclass-specific section is appended only when present; a null omits the field and
        // its separator.
        String formatedKpi = getFormattedKpi();
        if (formatedKpi != null) {
            stringBuilder.append(";").append(formatedKpi);
        }


        return stringBuilder.toString();
    }


    /**
     * Getter for network infos.
     *
     * @return The network infos.
     */
    public EQNetworkKpiPart getNetworkInfos() {
        return mNetworkInfos;
    }

    /**
     * Setter for network infos.
     *
     * @param networkInfos The new network infos.
     */
    public void setNetworkInfos(final EQNetworkKpiPart networkInfos) {
        if (networkInfos != null) {
            this.mNetworkInfos = networkInfos;
        }
    }


    @Override
    public String toString() {
        return "EQKpiBaseFull{" +
                "mNetworkInfos=" + mNetworkInfos +
                "} " + super.toString();
    }

    /**
     * Constructor for sub classes.
     *
     * @param service      The service associated to the KPI.
     * @param serviceType  The mode of the service.
     * @param aggregation  The aggregation priority of the network infos.
     */
    public EQKpiBaseFull(EQService service, EQServiceMode serviceType, EQPriorirtyAggregate aggregation ) {
        super(service,serviceType);
        // The network part is built with the aggregation priority passed by the subclass.
        this.mNetworkInfos = new EQNetworkKpiPart(aggregation);
    }
}
