/*
 * Holds a read-only picture of device state that each Rule reads while a chain is evaluated: SIM,
 * network, data, Wi-Fi, data saver, screen, technology and radio parts. The Builder starts every
 * field at an UNKNOWN-style default and pulls values out of KPI parts through its from* methods.
 * build() then hands the current values to the package-private constructor, so code outside this
 * package goes through the Builder. No method changes a snapshot after it is built; rules only
 * call getters.
 */
package com.v3d.equalcore.internal.scenario.doctor;

import android.net.NetworkInfo;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQScreenKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;

public final class DeviceSnapshot {
    private final EQSimStatus simStatus;
    private final EQNetworkStatus networkStatus;
    private final EQDataStatus dataStatus;
    private final NetworkInfo.DetailedState detailedState;
    private final EQWiFiStatus wifiStatus;
    private final int dataSaverState;
    private final boolean screenOn;
    private final EQTechnologyKpiPart technologyKpi;
    private EQRadioKpiPart radioKpi;

    DeviceSnapshot(EQSimStatus simStatus, EQNetworkStatus networkStatus, EQDataStatus dataStatus, NetworkInfo.DetailedState detailedState, EQWiFiStatus wifiStatus, int dataSaverState, boolean screenOn, EQTechnologyKpiPart technologyKpi, EQRadioKpiPart radioKpi) {
        this.simStatus = simStatus;
        this.networkStatus = networkStatus;
        this.dataStatus = dataStatus;
        this.detailedState = detailedState;
        this.wifiStatus = wifiStatus;
        this.dataSaverState = dataSaverState;
        this.screenOn = screenOn;
        this.technologyKpi = technologyKpi;
        this.radioKpi = radioKpi;
    }

    public NetworkInfo.DetailedState getDetailedState() {
        return this.detailedState;
    }

    public EQDataStatus getDataStatus() {
        return this.dataStatus;
    }

    public EQTechnologyKpiPart getTechnologyKpi() {
        return this.technologyKpi;
    }

    public EQNetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    public EQRadioKpiPart getRadioKpi() {
        return radioKpi;
    }

    public int getDataSaverState() {
        return dataSaverState;
    }

    public EQSimStatus getSimStatus() {
        return simStatus;
    }

    public EQWiFiStatus getWifiStatus() {
        return wifiStatus;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public static final class Builder {
        /**
         * UNKNOWN passes SimNetworkRule just like READY, so a snapshot built without fromSim does
         * not fail the SIM check.
         */
        private EQSimStatus simStatus = EQSimStatus.UNKNOWN;
        private EQNetworkStatus networkStatus = EQNetworkStatus.UNKNOWN;
        /**
         * Fresh empty parts mean the generation filters have a part to read even when no setter
         * was called.
         */
        private EQTechnologyKpiPart technologyKpi = new EQTechnologyKpiPart();
        private EQRadioKpiPart radioKpi = new EQRadioKpiPart();
        private EQDataStatus dataStatus = EQDataStatus.UNKNOWN;
        private EQWiFiStatus wifiStatus = EQWiFiStatus.UNKNOWN;
        /**
         * With the null default, DataRule skips all of its detailed-state checks and falls through
         * to accept.
         */
        private NetworkInfo.DetailedState detailedState = null;
        /**
         * -1 means no data saver state was set. DataRule compares this value with
         * RESTRICT_BACKGROUND_STATUS_ENABLED only for a BLOCKED detailed state, so with -1 a
         * BLOCKED state is reported as doze mode.
         */
        private int dataSaverState = -1;
        /**
         * Defaults to off, so without fromScreen ScreenOnRule accepts and ScreenEventFilter
         * matches only SCREEN_OFF triggers.
         */
        private boolean screenOn = false;

        public Builder setDataSaverState(int dataSaverState) {
            this.dataSaverState = dataSaverState;
            return this;
        }

        public Builder setDetailedState(NetworkInfo.DetailedState detailedState) {
            this.detailedState = detailedState;
            return this;
        }

        /**
         * Copies only the network and data statuses and does not keep the part itself, so
         * TechnologyGenerationFilter still needs setRadioKpi to see the current technology.
         */
        public Builder fromRadio(EQRadioKpiPart radio) {
            this.networkStatus = radio.getNetworkStatus();
            this.dataStatus = radio.getDataStatus();
            return this;
        }

        public Builder fromScreen(EQScreenKpiPart screen) {
            this.screenOn = screen.isScreenOn();
            return this;
        }

        public Builder fromSim(EQSimKpiPart sim) {
            this.simStatus = sim.getStatus();
            return this;
        }

        public Builder setTechnologyKpi(EQTechnologyKpiPart technologyKpi) {
            this.technologyKpi = technologyKpi;
            return this;
        }

        public Builder fromWifi(EQWiFiKpiPart wifi) {
            this.wifiStatus = wifi.getStatus();
            return this;
        }

        /**
         * Each call makes a new snapshot from the builder's current fields; reassigning builder
         * fields afterwards does not change snapshots already built.
         */
        public DeviceSnapshot build() {
            return new DeviceSnapshot(simStatus, networkStatus, dataStatus, detailedState, wifiStatus, dataSaverState, screenOn, technologyKpi, radioKpi);
        }

        public Builder setRadioKpi(EQRadioKpiPart radioKpi) {
            this.radioKpi = radioKpi;
            return this;
        }
    }
}
