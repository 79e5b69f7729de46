/*
 * Copies a radio library snapshot into an existing EQRadioKpiPart and returns that same object.
 * When a snapshot is given, the timestamp, data state and network status are always written, and
 * the cell source is written whenever cell information exists. The cell identifiers, signal
 * values, NR fields, MCC/MNC, band, technology and extended part are filled only when the network
 * status is in reportedStatuses. RadioStatusMapper translates the enums, including the final
 * technology chosen from the network type and generation worked out here.
 */
package com.v3d.equalcore.internal.provider.mappers.radio;

import android.text.TextUtils;

import com.v3d.android.library.radio.radio.helper.NetworkTypeHelper;
import com.v3d.android.library.radio.radio.model.Band;
import com.v3d.android.library.radio.radio.model.CellInformation;
import com.v3d.android.library.radio.radio.model.Generation;
import com.v3d.android.library.radio.radio.model.NetworkType;
import com.v3d.android.library.radio.radio.model.RadioInformation;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.RawRadio;

import java.util.ArrayList;
import java.util.List;

public class RadioInformationProviderMapper {

    /**
     * Only these five statuses let the cell details be copied; contains() compares enum constants,
     * so any other status, such as NO_SERVICE, SEARCHING or AIRPLANE, skips the whole cell block.
     */
    private static final List<EQNetworkStatus> reportedStatuses = new ArrayList<EQNetworkStatus>() {{
        add(EQNetworkStatus.EMERGENCY_ONLY);
        add(EQNetworkStatus.HOME_NETWORK);
        add(EQNetworkStatus.ROAMING_INTERNATIONAL);
        add(EQNetworkStatus.ROAMING_NATIONAL);
        add(EQNetworkStatus.ROAMING);
    }};

    /**
     * Mutates radio in place and returns it. A null radioInformation returns radio untouched;
     * otherwise radio must be non-null. Absent source values are not written, so earlier values in
     * radio survive for NR state, timing advance, MCC, MNC, band and the float extended values.
     */
    public EQRadioKpiPart mapRadioInformation(EQRadioKpiPart radio, RadioInformation radioInformation) {

        if (radioInformation != null) {
            radio.setTimestamp(radioInformation.getTimestamp());
            // RadioStatusMapper switches on the status, so a null data or network status from the
            // snapshot throws NullPointerException here.
            radio.setDataState(RadioStatusMapper.toDataStatus(radioInformation.getDataStatus()));

            EQNetworkStatus eqNetworkStatus = RadioStatusMapper.toNetworkStatus(radioInformation.getNetworkStatus());
            radio.setNetState(eqNetworkStatus);

            CellInformation cellInformation = radioInformation.getCellInformation();
            if (cellInformation != null) {
                CellInformation.Source source = cellInformation.getSource();
                RawRadio.Source sourceEq;
                // A null source would throw NullPointerException; any constant without a case
                // becomes NOT_AVAILABLE. The source is recorded even when the status check below
                // blocks the cell fields.
                switch (source) {
                    case CELL_INFO:
                        sourceEq = RawRadio.Source.CELL_INFO;
                        break;
                    case CELL_LOCATION:
                        sourceEq = RawRadio.Source.CELL_LOCATION;
                        break;
                    case CELL_LOCATION_SIGNAL_STRENGTH:
                        sourceEq = RawRadio.Source.CELL_LOCATION_SIGNAL_STRENGTH;
                        break;
                    case MULTIPLE:
                        sourceEq = RawRadio.Source.MULTIPLE;
                        break;
                    default:
                        sourceEq = RawRadio.Source.NOT_AVAILABLE;
                        break;
                }
                radio.setSource(sourceEq);

                // Example: HOME_NETWORK passes, while DENIED leaves radio with only the timestamp,
                // the two states and the source.
                if (reportedStatuses.contains(eqNetworkStatus)) {
                    NetworkType networkTypeOverAir = radioInformation.getNetworkType();
                    Generation generation = networkTypeOverAir != null ? networkTypeOverAir.getGeneration() : null;
                    // Fall back to the cell's own network type when none is reported or when on IWLAN
                    if (networkTypeOverAir == null || networkTypeOverAir == NetworkType.NETWORK_TYPE_IWLAN) {
                        networkTypeOverAir = cellInformation.getNetworkType();
                        // Example: over-the-air IWLAN with a cell type of LTE gives LTE and its
                        // generation; with no cell type, the cell's own generation is used, so a
                        // 4G cell later yields TYPE_4G and the telephony network type stays unset.
                        generation = networkTypeOverAir != null ? networkTypeOverAir.getGeneration() : cellInformation.getGeneration();
                    }

                    // Copied as returned, nulls included, without range checks.
                    radio.setCid(cellInformation.getCid());
                    radio.setLac(cellInformation.getAreaCode());
                    radio.setRssiDbm(cellInformation.getRssiDbm());
                    radio.setRadioOperatorName(cellInformation.getOperatorAlphaLong());
                    radio.setEarfcn(cellInformation.getEarfcn());
                    radio.setDistanceFromCell(cellInformation.getDistanceFromCell());
                    radio.setLteBandWidth(cellInformation.getBandwidth());

                    // Only a non-null NR state is written; RESTRICTED, NOT_RESTRICTED and
                    // CONNECTED keep their library value.
                    NetworkTypeHelper.NrState nrState = radioInformation.getNrState();
                    Integer nrStateDefinition = null;
                    if (nrState != null) {
                        switch (nrState) {
                            case RESTRICTED:
                            case NOT_RESTRICTED:
                            case CONNECTED:
                                nrStateDefinition = nrState.getValue();
                                break;
                            case NONE:
                                // NONE is written as 0 rather than its own value.
                                nrStateDefinition = 0;
                                break;
                        }
                        radio.setNrState(nrStateDefinition);
                    }

                    // Written on every pass, even for non-5G cells, with whatever the cell
                    // reports.
                    radio.setNrSsRsrq(cellInformation.getSsRsrq());
                    radio.setNrSsRsrp(cellInformation.getSsRsrp());
                    radio.setNrSsSinr(cellInformation.getSsSinr());

                    Integer timingAdvance = cellInformation.getTimingAdvance();
                    if (timingAdvance != null) {
                        // Widened from Integer to the double the KPI part stores.
                        radio.setTimingAdvance(timingAdvance.doubleValue());
                    }

                    if (networkTypeOverAir != null) {
                        radio.setTelephonyNetworkType(networkTypeOverAir.getNetworkType());
                    }

                    String mcc = cellInformation.getMcc();
                    // An empty string is skipped, since isDigitsOnly is true for it and
                    // Integer.valueOf("") throws NumberFormatException. A digit string that is too
                    // long for an int still throws.
                    if (!TextUtils.isEmpty(mcc) && TextUtils.isDigitsOnly(mcc)) {
                        radio.setMcc(Integer.valueOf(mcc));
                    }

                    String mnc = cellInformation.getMnc();
                    // Same rule as for MCC; Integer.valueOf drops leading zeros, so "01" is stored
                    // as 1.
                    if (!TextUtils.isEmpty(mnc) && TextUtils.isDigitsOnly(mnc)) {
                        radio.setMnc(Integer.valueOf(mnc));
                    }

                    Band band = cellInformation.getBand();
                    if (band != null) {
                        radio.setBand(band.getBand());
                        radio.setBandLabel(band.getLabel());
                    }

                    // Uses the type after any fallback; a null type with a null generation gives
                    // UNKNOWN.
                    radio.setTechnology(RadioStatusMapper.toNetworkType(networkTypeOverAir, generation));

                    // The extended part is read from radio, filled from the cell information
                    // fetched again from the snapshot, and then set back on radio.
                    EQRadioKpiPartExtended radioKpiPartExtended = radio.getRadioKpiPartExtended();
                    CellInformation ci = radioInformation.getCellInformation();
                    if (ci != null) {
                        radioKpiPartExtended.setPsc(ci.getPsc());
                        radioKpiPartExtended.setRnc(ci.getRnc());
                        radioKpiPartExtended.setCqi(ci.getCqi());
                        radioKpiPartExtended.setPci(ci.getPci());
                        radioKpiPartExtended.setEnodeB(ci.getENodeB());
                        radioKpiPartExtended.setCI(ci.getCid4G());
                        // Served signal, served quality and SNR are converted to float only when
                        // present; a null keeps the earlier value.
                        Integer servedSignal = ci.getServedSignal();
                        if (servedSignal != null) {
                            radioKpiPartExtended.setServedSignal(servedSignal.floatValue());
                        }
                        Integer servedQuality = ci.getServedQuality();
                        if (servedQuality != null) {
                            radioKpiPartExtended.setServedQuality(servedQuality.floatValue());
                        }
                        Integer snr = ci.getSnr();
                        if (snr != null) {
                            radioKpiPartExtended.setSnr(snr.floatValue());
                        }
                    }

                    // Writing the part back keeps radio current whether or not the getter returned
                    // its live object.
                    radio.setRadioKpiPartExtended(radioKpiPartExtended);
                }
            }
        }

        return radio;
    }

}
