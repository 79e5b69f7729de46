package com.v3d.equalcore.internal.kpi.part;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.external.manager.result.data.common.EQCommonParcelable;
import com.v3d.equalcore.external.manager.result.enums.LineType;

/**
* Describes a Gateway part of a Kpi.
*
*/
@DatabaseTable(tableName = GatewayKpiPart.TABLE_NAME)
@SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
public class GatewayKpiPart extends KpiPart implements EQCommonParcelable {

    /**
     * Constant value for the ID field
     */
    public static final String FIELD_ID = "gateway_part_id";
    /**
     * Constant value for the gateway kpi part table name
     */
    public static final String TABLE_NAME = "gateway_kpipart";
    /**
     * Constant value to store Gateway serial number
     */
    private static final String FIELD_SERIAL_NUMBER = "cpe_serial_number";
    /**
     * Constant value to store Gateway model
     */
    private static final String FIELD_MODEL = "cpe_model";
    /**
     * Constant value to store Gateway firmware version
     */
    private static final String FIELD_FIRMWARE_VERSION = "firmware_version";
    /**
     * Constant value to store line type
     */
    private static final String FIELD_LINE_TYPE = "fixed_line_technology";
    /**
     * Constant value to store rx bandwidth
     */
    private static final String FIELD_RX_BANDWIDTH = "rx_bandwidth";
    /**
     * Constant value to store tx bandwidth
     */
    private static final String FIELD_TX_BANDWIDTH = "tx_bandwidth";
    /**
     * Constant value to store rx load in percent
     */
    private static final String FIELD_RX_LOAD_IN_PERCENT = "rx_load";
    /**
     * Constant value to store tx load in percent
     */
    private static final String FIELD_TX_LOAD_IN_PERCENT = "tx_load";
    /**
     * Constant value to store rx line speed
     */
    private static final String FIELD_RX_LINE_SPEED = "rx_line_speed";
    /**
     * Constant value to store tx line speed
     */
    private static final String FIELD_TX_LINE_SPEED = "tx_line_speed";
    /**
     * Constant value to store rx Packets Errors
     */
    private static final String FIELD_RX_PACKETS_ERRORS = "rx_packets_errors";
    /**
     * Constant value to store tx Packets Errors
     */
    private static final String FIELD_TX_PACKETS_ERRORS = "tx_packets_errors";
    /**
     * Constant value to store rx Packets Discards
     */
    private static final String FIELD_RX_PACKETS_DISCARDS = "rx_packets_discards";
    /**
     * Constant value to store tx Packets Discards
     */
    private static final String FIELD_TX_PACKETS_DISCARDS = "tx_packets_discards";
    /**
     * Constant value to store primary DNS server
     */
    private static final String FIELD_PRIMARY_DNS_SERVER = "primary_dns_server";
    /**
     * Constant value to store secondary DNS server
     */
    private static final String FIELD_SECONDARY_DNS_SERVER = "secondary_dns_server";
    /**
     * Constant value to store memory load
     */
    private static final String FIELD_MEMORY_LOAD = "memory_load";
    /**
     * Constant value to store user agent up time
     */
    private static final String FIELD_AGENT_UP_TIME = "agent_up_time";
    /**
     * Constant value to store reboot number
     */
    private static final String FIELD_REBOOT_NUMBER = "reboot_number";
    /**
     * Constant value to store user agent rssi
     */
    private static final String FIELD_AGENT_RSSI = "agent_rssi";
    /**
     * Constant value to store user agent rate
     */
    private static final String FIELD_AGENT_RATE = "agent_phy_rate";
    /**
     * Constant value to store user agent mcs
     */
    private static final String FIELD_AGENT_MCS = "agent_mcs";
    /**
     * Constant value to store user agent Band
     */
    private static final String FIELD_AGENT_BAND = "agent_band";
    /**
     * Constant value to store line device ip address
     */
    private static final String FIELD_IP_ADDRESS = "ip_address";
    /**
     * Constant value to store cpu load
     */
    private static final String FIELD_CPU_LOAD = "cpu_load";
    /**
     * Constant value to store local CRC
     */
    private static final String FIELD_LOCAL_CRC = "local_crc";
    /**
     * Constant value to store remote CRC
     */
    private static final String FIELD_REMOTE_CRC = "remote_crc";
    /**
     * Constant value to store local HEC
     */
    private static final String FIELD_LOCAL_HEC = "local_hec";
    /**
     * Constant value to store remote HEC
     */
    private static final String FIELD_REMOTE_HEC = "remote_hec";
    /**
     * Number of connected devices to the Gateway
     */
    private static final String FIELD_ACTIVE_DEVICES = "active_devices_number";
    /**
     * Number of Wifi device connected to the Gateway
     */
    private static final String FIELD_WIFI_DEVICES = "wifi_devices_number";
    /**
     * Number of 5GHz device connected to the Gateway
     */
    private static final String FIELD_5GHZ_DEVICES = "5ghz_devices_number";
    /**
     * Number of Ethernet devices connected on the Gateway
     */
    private static final String FIELD_ETHERNET_DEVICES = "ethernet_devices_number";
    /**
     * Number of PLC devices connected on the Gateway
     */
    private static final String FIELD_PLC_DEVICES = "plc_devices_number";
    /**
     * Number of WiFi device connected at 2.4GHz with RSSI under the defined threshold
     */
    private static final String FIELD_24GHZ_DEVICES_LOW_RSSI = "24ghz_devices_low_rssi_number";
    /**
     * Number of WiFi device connected at 2.4GHz with RSSI above the defined threshold and
     * a PHY Rate under the defined threshold
     */
    private static final String FIELD_24GHZ_DEVICES_ABOVE_RSSI_AND_LOW_PHY_RATE = "24ghz_devices_above_rssi_low_phy_rate";
    /**
     * Number of WiFi device connected at 5GHz with RSSI under the defined threshold
     */
    private static final String FIELD_5GHZ_DEVICES_LOW_RSSI = "5ghz_devices_low_rssi";
    /**
     * Number of WiFi device connected at 5GHz with RSSI above the defined threshold and
     * a PHY Rate under the defined threshold
     */
    private static final String FIELD_5GHZ_DEVICES_ABOVE_RSSI_AND_LOW_PHY_RATE = "5ghz_devices_above_rssi_low_phy_rate";

    /**
     * Id of the kpi part in database
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;
    /**
     * Gateway Serial Number (CPE)
     */
    @DatabaseField(columnName = FIELD_SERIAL_NUMBER)
    private String mSerialNumber;
    /**
     * Gateway Model (CPE)
     */
    @DatabaseField(columnName = FIELD_MODEL)
    private String mCPEModel;
    /**
     * Gateway Firmware Version (CPE)
     */
    @DatabaseField(columnName = FIELD_FIRMWARE_VERSION)
    private String mCPEFirmwareVersion;
    /**
     * Gateway line type
     */
    @DatabaseField(columnName = FIELD_LINE_TYPE, dataType = DataType.ENUM_INTEGER)
    private LineType mLineType;
    /**
     * Received Bandwidth on the Gateway
     */
    @DatabaseField(columnName = FIELD_RX_BANDWIDTH)
    private Long mRxBandwidth;
    /**
     * Transmitted Bandwidth on the Gateway
     */
    @DatabaseField(columnName = FIELD_TX_BANDWIDTH)
    private Long mTxBandwidth;
    /**
     * Received Load on the Gateway (%)
     */
    @DatabaseField(columnName = FIELD_RX_LOAD_IN_PERCENT)
    private Double mRxLoadInPercent;
    /**
     * Transmitted Load on the Gateway (%)
     */
    @DatabaseField(columnName = FIELD_TX_LOAD_IN_PERCENT)
    private Double mTxLoadInPercent;
    /**
     * Received Line Speed on the Gateway
     */
    @DatabaseField(columnName = FIELD_RX_LINE_SPEED)
    private Long mRxLineSpeed;
    /**
     * Transmitted Line Speed on the Gateway
     */
    @DatabaseField(columnName = FIELD_TX_LINE_SPEED)
    private Long mTxLineSpeed;
    /**
     * Received Pkts Errors on the Gateway
     */
    @DatabaseField(columnName = FIELD_RX_PACKETS_ERRORS)
    private Long mRxPacketsErrors;
    /**
     * Transmitted Pkts Errors on the Gateway
     */
    @DatabaseField(columnName = FIELD_TX_PACKETS_ERRORS)
    private Long mTxPacketsErrors;
    /**
     * Received Pkts Discards on the Gateway
     */
    @DatabaseField(columnName = FIELD_RX_PACKETS_DISCARDS)
    private Long mRxPacketsDiscards;
    /**
     * Transmitted Pkts Discards on the Gateway
     */
    @DatabaseField(columnName = FIELD_TX_PACKETS_DISCARDS)
    private Long mTxPacketsDiscards;

    /**
     * Primary DNS server used
     */
    @DatabaseField(columnName = FIELD_PRIMARY_DNS_SERVER)
    private String mPrimaryDnsServer;

    /**
     * Secondary DNS server used
     */
    @DatabaseField(columnName = FIELD_SECONDARY_DNS_SERVER)
    private String mSecondaryDnsServer;

    /**
     * Memory load on the Gateway
     */
    @DatabaseField(columnName = FIELD_MEMORY_LOAD)
    private Double mMemoryLoad;
    /**
     * User Agent uptime value
     */
    @DatabaseField(columnName = FIELD_AGENT_UP_TIME)
    private Integer mAgentUptime;
    /**
     * Number of reboots
     */
    @DatabaseField(columnName = FIELD_REBOOT_NUMBER)
    private Integer mRebootNumber;
    /**
     * User Agent signal level
     */
    @DatabaseField(columnName = FIELD_AGENT_RSSI)
    private Integer mAgentRssi;
    /**
     * User Agent Phy rate
     */
    @DatabaseField(columnName = FIELD_AGENT_RATE)
    private Integer mAgentRate;
    /**
     * User Agent MCS number
     */
    @DatabaseField(columnName = FIELD_AGENT_MCS)
    private Integer mAgentMcs;
    /**
     * User Agent frequency band
     */
    @DatabaseField(columnName = FIELD_AGENT_BAND)
    private String mAgentBand;
    /**
     * IP address of the Gateway
     */
    @DatabaseField(columnName = FIELD_IP_ADDRESS)
    private String mIpAddress;
    /**
     * CPU Load of the Gateway
     */
    @DatabaseField(columnName = FIELD_CPU_LOAD)
    private Double mCpuLoad;
    /**
     * Local CRC of the Gateway
     */
    @DatabaseField(columnName = FIELD_LOCAL_CRC)
    private Long mLocalCRC;
    /**
     * Remote CRC of the Gateway
     */
    @DatabaseField(columnName = FIELD_REMOTE_CRC)
    private Long mRemoteCRC;
    /**
     * Local HEC of the Gateway
     */
    @DatabaseField(columnName = FIELD_LOCAL_HEC)
    private Long mLocalHEC;
    /**
     * Remote HEC of the Gateway
     */
    @DatabaseField(columnName = FIELD_REMOTE_HEC)
    private Long mRemoteHEC;
    /**
     * Number of active devices connected to the Gateway
     */
    @DatabaseField(columnName = FIELD_ACTIVE_DEVICES)
    private Integer mActiveDevices;
    /**
     * Number of WiFi devices connected on the Gateway
     */
    @DatabaseField(columnName = FIELD_WIFI_DEVICES)
    private Integer mWiFiDevices;
    /**
     * Number of 5GHz devices connected on the Gateway
     */
    @DatabaseField(columnName = FIELD_5GHZ_DEVICES)
    private Integer m5GHzDevices;
    /**
     * Number of Ethernet devices connected on the Gateway
     */
    @DatabaseField(columnName = FIELD_ETHERNET_DEVICES)
    private Integer mEthernetDevices;
    /**
     * Number of PLC devices connected on the Gateway
     */
    @DatabaseField(columnName = FIELD_PLC_DEVICES)
    private Integer mPLCDevices;
    /**
     * Number of WiFi device connected at 2.4GHz with RSSI under the defined threshold
     */
    @DatabaseField(columnName = FIELD_24GHZ_DEVICES_LOW_RSSI)
    private Integer m24GHzBelowRSSI;
    /**
     * Number of WiFi device connected at 2.4GHz with RSSI above the defined threshold and
     * a PHY Rate under the defined threshold
     */
    @DatabaseField(columnName = FIELD_24GHZ_DEVICES_ABOVE_RSSI_AND_LOW_PHY_RATE)
    private Integer m24GHzAboveRSSIAndLowPHYRate;
    /**
     * Number of WiFi device connected at 5GHz with RSSI under the defined threshold
     */
    @DatabaseField(columnName = FIELD_5GHZ_DEVICES_LOW_RSSI)
    private Integer m5GHzBelowRSSI;
    /**
     * Number of WiFi device connected at 5GHz with RSSI above the defined threshold and
     * a PHY Rate under the defined threshold
     */
    @DatabaseField(columnName = FIELD_5GHZ_DEVICES_ABOVE_RSSI_AND_LOW_PHY_RATE)
    private Integer m5GHzAboveRSSIAndLowPHYRate;
    /**
     * Number of API failed calls
     */
    private Integer mNumberOfAPIFailedCalls;

    /**
     * Constructor
     */
    public GatewayKpiPart() {
        // Defined for ORM
    }

    /**
     * Copy constructor
     *
     * @param gatewayKpiPart KpiPart to be copied
     */
    public GatewayKpiPart(GatewayKpiPart gatewayKpiPart) {
        // The copy takes every value except mId, so the new object keeps its own default id of 0
        // rather than sharing the source's database row id.
        copy(gatewayKpiPart);
    }

    /**
     * Build this part with an other one
     *
     * @param gatewayKpiPart Gateway kpi Part
     */
    public void copy(GatewayKpiPart gatewayKpiPart) {

        // Copy Gateway data
        mSerialNumber = gatewayKpiPart.mSerialNumber;
        // This dereferences the argument directly, so passing null throws a NullPointerException.
        // Field values are assigned by reference, not duplicated.
        mCPEModel = gatewayKpiPart.mCPEModel;
        mCPEFirmwareVersion = gatewayKpiPart.mCPEFirmwareVersion;
        // The line type is persisted through ENUM_INTEGER and parceled by ordinal, so both the
        // stored rows and parcels depend on the declaration order of LineType.
        mLineType = gatewayKpiPart.mLineType;
        mRxBandwidth = gatewayKpiPart.mRxBandwidth;
        mTxBandwidth = gatewayKpiPart.mTxBandwidth;
        mRxLoadInPercent = gatewayKpiPart.mRxLoadInPercent;
        mTxLoadInPercent = gatewayKpiPart.mTxLoadInPercent;
        mRxLineSpeed = gatewayKpiPart.mRxLineSpeed;
        mTxLineSpeed = gatewayKpiPart.mTxLineSpeed;
        mRxPacketsErrors = gatewayKpiPart.mRxPacketsErrors;
        mTxPacketsErrors = gatewayKpiPart.mTxPacketsErrors;
        mRxPacketsDiscards = gatewayKpiPart.mRxPacketsDiscards;
        mTxPacketsDiscards = gatewayKpiPart.mTxPacketsDiscards;
        mPrimaryDnsServer = gatewayKpiPart.mPrimaryDnsServer;
        mSecondaryDnsServer = gatewayKpiPart.mSecondaryDnsServer;
        mMemoryLoad = gatewayKpiPart.mMemoryLoad;
        mAgentUptime = gatewayKpiPart.mAgentUptime;
        mRebootNumber = gatewayKpiPart.mRebootNumber;
        mAgentRssi = gatewayKpiPart.mAgentRssi;
        mAgentRate = gatewayKpiPart.mAgentRate;
        mAgentMcs = gatewayKpiPart.mAgentMcs;
        mAgentBand = gatewayKpiPart.mAgentBand;
        mIpAddress = gatewayKpiPart.mIpAddress;
        mCpuLoad = gatewayKpiPart.mCpuLoad;
        mLocalCRC = gatewayKpiPart.mLocalCRC;
        mRemoteCRC = gatewayKpiPart.mRemoteCRC;
        mLocalHEC = gatewayKpiPart.mLocalHEC;
        mRemoteHEC = gatewayKpiPart.mRemoteHEC;
        mActiveDevices = gatewayKpiPart.mActiveDevices;
        mWiFiDevices = gatewayKpiPart.mWiFiDevices;
        m5GHzDevices = gatewayKpiPart.m5GHzDevices;
        mEthernetDevices = gatewayKpiPart.mEthernetDevices;
        mPLCDevices = gatewayKpiPart.mPLCDevices;
        m24GHzBelowRSSI = gatewayKpiPart.m24GHzBelowRSSI;
        m24GHzAboveRSSIAndLowPHYRate = gatewayKpiPart.m24GHzAboveRSSIAndLowPHYRate;
        m5GHzBelowRSSI = gatewayKpiPart.m5GHzBelowRSSI;
        m5GHzAboveRSSIAndLowPHYRate = gatewayKpiPart.m5GHzAboveRSSIAndLowPHYRate;
        // The failed API call count is copied even though it is not persisted, so a copy carries
        // it only while it stays in memory.
        mNumberOfAPIFailedCalls = gatewayKpiPart.mNumberOfAPIFailedCalls;
    }

    @Override
    public int getId() {
        // The id is generated by the ORM (generatedId), so it stays 0 until the part has been
        // stored. copy() never changes it.
        return mId;
    }

    @Override
    public String toString() {
        // This text is also returned by formatKpi(), so editing it changes the formatted KPI data,
        // not just debug output.
        return "GatewayKpiPart{" +
                ", mSerialNumber='" + mSerialNumber + '\'' +
                ", mCPEModel='" + mCPEModel + '\'' +
                ", mCPEFirmwareVersion='" + mCPEFirmwareVersion + '\'' +
                ", mLineType='" + mLineType + '\'' +
                ", mRxBandwidth=" + mRxBandwidth +
                ", mTxBandwidth=" + mTxBandwidth +
                ", mRxLoadInPercent=" + mRxLoadInPercent +
                ", mTxLoadInPercent=" + mTxLoadInPercent +
                ", mRxLineSpeed=" + mRxLineSpeed +
                ", mTxLineSpeed=" + mTxLineSpeed +
                ", mPrimaryDnsServer='" + mPrimaryDnsServer + '\'' +
                ", mSecondaryDnsServer='" + mSecondaryDnsServer + '\'' +
                ", mMemoryLoad=" + mMemoryLoad +
                ", mAgentUptime=" + mAgentUptime +
                ", mRebootNumber=" + mRebootNumber +
                ", mAgentRssi=" + mAgentRssi +
                ", mAgentRate=" + mAgentRate +
                ", mAgentMcs=" + mAgentMcs +
                ", mAgentBand='" + mAgentBand + '\'' +
                ", mIpAddress='" + mIpAddress + '\'' +
                ", mCpuLoad=" + mCpuLoad +
                ", mLocalCRC=" + mLocalCRC +
                ", mRemoteCRC=" + mRemoteCRC +
                ", mActiveDevices=" + mActiveDevices +
                ", mWiFiDevices=" + mWiFiDevices +
                ", m5GHzDevices=" + m5GHzDevices +
                ", mEthernetDevices=" + mEthernetDevices +
                ", mPLCDevices=" + mPLCDevices +
                ", m24GHzBelowRSSI=" + m24GHzBelowRSSI +
                ", m24GHzAboveRSSIAndLowPHYRate=" + m24GHzAboveRSSIAndLowPHYRate +
                ", m5GHzBelowRSSI=" + m5GHzBelowRSSI +
                ", m5GHzAboveRSSIAndLowPHYRate=" + m5GHzAboveRSSIAndLowPHYRate +
                '}';
    }


    /* ***** GETTERS ***** */

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getCPEModel() {
        return mCPEModel;
    }

    public String getCPEFirmwareVersion() {
        return mCPEFirmwareVersion;
    }

    // This may be null, both when the value was never set and when a parcel carried the -1 marker.
    public LineType getLineType() {
        return mLineType;
    }

    public Long getRxBandwidth() {
        return mRxBandwidth;
    }

    public Long getTxBandwidth() {
        return mTxBandwidth;
    }

    public Double getRxLoadInPercent() {
        return mRxLoadInPercent;
    }

    public Double getTxLoadInPercent() {
        return mTxLoadInPercent;
    }

    public Long getRxLineSpeed() {
        return mRxLineSpeed;
    }

    public Long getTxLineSpeed() {
        return mTxLineSpeed;
    }

    public Long getRxPacketsErrors() {
        return mRxPacketsErrors;
    }

    public Long getTxPacketsErrors() {
        return mTxPacketsErrors;
    }

    public Long getRxPacketsDiscards() {
        return mRxPacketsDiscards;
    }

    public Long getTxPacketsDiscards() {
        return mTxPacketsDiscards;
    }

    public String getPrimaryDnsServer() {
        return mPrimaryDnsServer;
    }

    public String getSecondaryDnsServer() {
        return mSecondaryDnsServer;
    }

    public Double getMemoryLoad() {
        return mMemoryLoad;
    }

    public Integer getAgentUptime() {
        return mAgentUptime;
    }

    public Integer getRebootNumber() {
        return mRebootNumber;
    }

    public Integer getAgentRSSI() {
        return mAgentRssi;
    }

    public Integer getAgentRate() {
        return mAgentRate;
    }

    public Integer getAgentMCS() {
        return mAgentMcs;
    }

    public String getAgentBand() {
        return mAgentBand;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public Double getCpuLoad() {
        return mCpuLoad;
    }

    public Long getLocalCRC() {
        return mLocalCRC;
    }

    public Long getRemoteCRC() {
        return mRemoteCRC;
    }

    public Long getLocalHEC() {
        return mLocalHEC;
    }

    public Long getRemoteHEC() {
        return mRemoteHEC;
    }

    public Integer getActiveDevices() {
        return mActiveDevices;
    }

    public Integer getWiFiDevices() {
        return mWiFiDevices;
    }

    public Integer get5GHzDevices() {
        return m5GHzDevices;
    }

    public Integer getEthernetDevices() {
        return mEthernetDevices;
    }

    public Integer getPLCDevices() {
        return mPLCDevices;
    }

    public Integer get24GHzBelowRSSI() {
        return m24GHzBelowRSSI;
    }

    public Integer get24GHzAboveRSSIAndLowPHYRate() {
        return m24GHzAboveRSSIAndLowPHYRate;
    }

    public Integer get5GHzBelowRSSI() {
        return m5GHzBelowRSSI;
    }

    public Integer get5GHzAboveRSSIAndLowPHYRate() {
        return m5GHzAboveRSSIAndLowPHYRate;
    }

    /**
     * Getter for the number of failed calls to the API
     *
     * @return mNumberOfAPIFailedCalls
     */
    public Integer getGatewaynumberOfAPIFailedCalls() {
        // This returns the same field as getFailedAPICalls(). Both accessors read the value set by
        // setNumberOfAPIFailedCalls().
        return mNumberOfAPIFailedCalls;
    }

    /* ***** SETTERS ***** */

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public void setCPEModel(String CPEModel) {
        mCPEModel = CPEModel;
    }

    public void setCPEFirmwareVersion(String CPEFirmwareVersion) {
        mCPEFirmwareVersion = CPEFirmwareVersion;
    }

    public void setLineType(LineType lineType) {
        mLineType = lineType;
    }

    public void setRxBandwidth(Long rxBandwidth) {
        mRxBandwidth = rxBandwidth;
    }

    public void setTxBandwidth(Long txBandwidth) {
        mTxBandwidth = txBandwidth;
    }

    public void setRxLoadInPercent(Double rxLoadInPercent) {
        mRxLoadInPercent = rxLoadInPercent;
    }

    public void setTxLoadInPercent(Double txLoadInPercent) {
        mTxLoadInPercent = txLoadInPercent;
    }

    public void setRxLineSpeed(Long rxLineSpeed) {
        mRxLineSpeed = rxLineSpeed;
    }

    public void setTxLineSpeed(Long txLineSpeed) {
        mTxLineSpeed = txLineSpeed;
    }

    public void setRxPacketsErrors(Long rxPacketsErrors) {
        mRxPacketsErrors = rxPacketsErrors;
    }

    public void setTxPacketsErrors(Long txPacketsErrors) {
        mTxPacketsErrors = txPacketsErrors;
    }

    public void setRxPacketsDiscards(Long rxPacketsDiscards) {
        mRxPacketsDiscards = rxPacketsDiscards;
    }

    public void setTxPacketsDiscards(Long txPacketsDiscards) {
        mTxPacketsDiscards = txPacketsDiscards;
    }

    public void setPrimaryDnsServer(String primaryDnsServer) {
        mPrimaryDnsServer = primaryDnsServer;
    }

    public void setSecondaryDnsServer(String secondaryDnsServer) {
        mSecondaryDnsServer = secondaryDnsServer;
    }

    public void setMemoryLoad(Double memoryLoad) {
        mMemoryLoad = memoryLoad;
    }

    public void setAgentUptime(Integer agentUptime) {
        mAgentUptime = agentUptime;
    }

    public void setRebootNumber(Integer rebootNumber) {
        mRebootNumber = rebootNumber;
    }

    public void setAgentRssi(Integer agentRssi) {
        mAgentRssi = agentRssi;
    }

    public void setAgentRate(Integer agentRate) {
        mAgentRate = agentRate;
    }

    public void setAgentMcs(Integer agentMcs) {
        mAgentMcs = agentMcs;
    }

    public void setAgentBand(String agentBand) {
        mAgentBand = agentBand;
    }

    public void setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
    }

    public void setCpuLoad(Double cpuLoad) {
        mCpuLoad = cpuLoad;
    }

    public void setLocalCRC(Long localCRC) {
        mLocalCRC = localCRC;
    }

    public void setRemoteCRC(Long remoteCRC) {
        mRemoteCRC = remoteCRC;
    }

    public void setLocalHEC(Long localHEC) {
        mLocalHEC = localHEC;
    }

    public void setRemoteHEC(Long remoteHEC) {
        mRemoteHEC = remoteHEC;
    }

    public void setActiveDevices(Integer activeDevices) {
        mActiveDevices = activeDevices;
    }

    public void setWiFiDevices(Integer WiFiDevices) {
        mWiFiDevices = WiFiDevices;
    }

    public void set5GHzDevices(Integer _5GHzDevices) {
        m5GHzDevices = _5GHzDevices;
    }

    public void setEthernetDevices(Integer ethernetDevices) {
        mEthernetDevices = ethernetDevices;
    }

    public void setPLCDevices(Integer PLCDevices) {
        mPLCDevices = PLCDevices;
    }

    public void set24GHzBelowRSSI(Integer _24GHzBelowRSSI) {
        m24GHzBelowRSSI = _24GHzBelowRSSI;
    }

    public void set24GHzAboveRSSIAndLowPHYRate(Integer _24GHzAboveRSSIAndLowPHYRate) {
        m24GHzAboveRSSIAndLowPHYRate = _24GHzAboveRSSIAndLowPHYRate;
    }

    public void set5GHzBelowRSSI(Integer _5GHzBelowRSSI) {
        m5GHzBelowRSSI = _5GHzBelowRSSI;
    }

    public void set5GHzAboveRSSIAndLowPHYRate(Integer _5GHzAboveRSSIAndLowPHYRate) {
        m5GHzAboveRSSIAndLowPHYRate = _5GHzAboveRSSIAndLowPHYRate;
    }

    /**
     * Setter for the parameter mNumberOfAPIFailedCalls
     *
     * @param numberOfAPIFailedCalls value
     */
    public void setNumberOfAPIFailedCalls(Integer numberOfAPIFailedCalls) {
        // null is accepted and travels through the parcel as null. The value is never written to
        // the database.
        mNumberOfAPIFailedCalls = numberOfAPIFailedCalls;
    }

    /**
     * Getter for number of failed call to the API
     *
     * @return mNumberOfAPIFailedCalls
     */
    public Integer getFailedAPICalls() {
        // This returns the same value as getGatewaynumberOfAPIFailedCalls(). It is null unless set
        // directly, copied, or read from a parcel, because the field is never loaded from the
        // database.
        return mNumberOfAPIFailedCalls;
    }

    /**
     * Parcelable creator
     */
    public static final Parcelable.Creator<GatewayKpiPart> CREATOR =
            new Parcelable.Creator<GatewayKpiPart>() {
                @Override
                public GatewayKpiPart createFromParcel(Parcel in) {
                    // This delegates to the Parcel constructor, which relies on the write order in
                    // writeToParcel.
                    return new GatewayKpiPart(in);
                }

                @Override
                public GatewayKpiPart[] newArray(int size) {
                    // The array elements start as null. The Parcel framework fills them as it
                    // reads entries.
                    return new GatewayKpiPart[size];
                }
            };

    /**
     * Defines a constructor for the Parcelable implementation
     */
    protected GatewayKpiPart(Parcel in) {
        //Read values from Parcel
        mSerialNumber = in.readString();
        // These reads mirror writeToParcel one for one, in the same order and with the same
        // method. A field added there must be read here at the same position.
        mCPEModel = in.readString();
        mCPEFirmwareVersion = in.readString();
        int tempLineType = in.readInt();
        // -1 is the null marker written by writeToParcel. Any other value is used directly as an
        // index into LineType.values(), so an ordinal unknown to this build throws
        // ArrayIndexOutOfBoundsException.
        this.mLineType = tempLineType == -1 ? null : LineType.values()[tempLineType];
        // readValue returns null when writeValue was given null, so the boxed numeric fields keep
        // "not measured" apart from zero across the parcel.
        mRxBandwidth = (Long) in.readValue(Long.class.getClassLoader());
        mTxBandwidth = (Long) in.readValue(Long.class.getClassLoader());
        mRxLoadInPercent = (Double) in.readValue(Double.class.getClassLoader());
        mTxLoadInPercent = (Double) in.readValue(Double.class.getClassLoader());
        mRxLineSpeed = (Long) in.readValue(Long.class.getClassLoader());
        mTxLineSpeed = (Long) in.readValue(Long.class.getClassLoader());
        mRxPacketsErrors = (Long) in.readValue(Long.class.getClassLoader());
        mTxPacketsErrors = (Long) in.readValue(Long.class.getClassLoader());
        mRxPacketsDiscards = (Long) in.readValue(Long.class.getClassLoader());
        mTxPacketsDiscards = (Long) in.readValue(Long.class.getClassLoader());
        mPrimaryDnsServer = in.readString();
        mSecondaryDnsServer = in.readString();
        mMemoryLoad = (Double) in.readValue(Double.class.getClassLoader());
        mAgentUptime = (Integer) in.readValue(Integer.class.getClassLoader());
        mRebootNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        mAgentRssi = (Integer) in.readValue(Integer.class.getClassLoader());
        mAgentRate = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each boxed Integer read here may be null when the sender had no value.
        mAgentMcs = (Integer) in.readValue(Integer.class.getClassLoader());
        mAgentBand = in.readString();
        mIpAddress = in.readString();
        mCpuLoad = (Double) in.readValue(Double.class.getClassLoader());
        mLocalCRC = (Long) in.readValue(Long.class.getClassLoader());
        mRemoteCRC = (Long) in.readValue(Long.class.getClassLoader());
        mLocalHEC = (Long) in.readValue(Long.class.getClassLoader());
        mRemoteHEC = (Long) in.readValue(Long.class.getClassLoader());
        mActiveDevices = (Integer) in.readValue(Integer.class.getClassLoader());
        mWiFiDevices = (Integer) in.readValue(Integer.class.getClassLoader());
        m5GHzDevices = (Integer) in.readValue(Integer.class.getClassLoader());
        mEthernetDevices = (Integer) in.readValue(Integer.class.getClassLoader());
        mPLCDevices = (Integer) in.readValue(Integer.class.getClassLoader());
        m24GHzBelowRSSI = (Integer) in.readValue(Integer.class.getClassLoader());
        m24GHzAboveRSSIAndLowPHYRate = (Integer) in.readValue(Integer.class.getClassLoader());
        m5GHzBelowRSSI = (Integer) in.readValue(Integer.class.getClassLoader());
        m5GHzAboveRSSIAndLowPHYRate = (Integer) in.readValue(Integer.class.getClassLoader());
        // This must stay the last read, matching the last write in writeToParcel. The field has no
        // database column, so it survives parceling and copy() but not a database round trip.
        mNumberOfAPIFailedCalls = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors; only strings, ints and boxed values are
        // written.
        return 0;
    }

    /**
     * Puts the values to write to the Parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        //Write values to Parcel
        out.writeString(mSerialNumber);
        // Every write here must stay in the same order, and use the same method (writeString,
        // writeInt or writeValue), as the matching read in the Parcel constructor. Reads are
        // purely positional, so inserting, removing or swapping one entry shifts every value after
        // it into the wrong field.
        out.writeString(mCPEModel);
        out.writeString(mCPEFirmwareVersion);
        // The line type is sent as its ordinal, with -1 meaning null. The reader indexes
        // LineType.values() with it, so both sides must share the same enum declaration order.
        // Reordering or removing constants maps values to the wrong type or throws on an
        // out-of-range index.
        out.writeInt(mLineType == null ? -1 : mLineType.ordinal());
        out.writeValue(mRxBandwidth);
        out.writeValue(mTxBandwidth);
        out.writeValue(mRxLoadInPercent);
        out.writeValue(mTxLoadInPercent);
        out.writeValue(mRxLineSpeed);
        out.writeValue(mTxLineSpeed);
        out.writeValue(mRxPacketsErrors);
        out.writeValue(mTxPacketsErrors);
        out.writeValue(mRxPacketsDiscards);
        out.writeValue(mTxPacketsDiscards);
        out.writeString(mPrimaryDnsServer);
        out.writeString(mSecondaryDnsServer);
        out.writeValue(mMemoryLoad);
        out.writeValue(mAgentUptime);
        out.writeValue(mRebootNumber);
        out.writeValue(mAgentRssi);
        out.writeValue(mAgentRate);
        out.writeValue(mAgentMcs);
        out.writeString(mAgentBand);
        out.writeString(mIpAddress);
        out.writeValue(mCpuLoad);
        out.writeValue(mLocalCRC);
        out.writeValue(mRemoteCRC);
        out.writeValue(mLocalHEC);
        out.writeValue(mRemoteHEC);
        out.writeValue(mActiveDevices);
        out.writeValue(mWiFiDevices);
        out.writeValue(m5GHzDevices);
        out.writeValue(mEthernetDevices);
        out.writeValue(mPLCDevices);
        out.writeValue(m24GHzBelowRSSI);
        out.writeValue(m24GHzAboveRSSIAndLowPHYRate);
        out.writeValue(m5GHzBelowRSSI);
        out.writeValue(m5GHzAboveRSSIAndLowPHYRate);
        out.writeValue(mNumberOfAPIFailedCalls);
    }

    /**
     * Returns the formatted kpi data.
     *
     * @return A formatted string of the information within the part
     */
    @Override
    public String formatKpi() {
        // The formatted KPI is exactly toString(), so any change to the fields or text of
        // toString() changes this output too. Packet errors and discards, HEC counters and the
        // failed call count do not appear in it.
        return toString();
    }
}
