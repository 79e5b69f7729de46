package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.internal.kpi.enums.EQIpProtocol;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the ip address values, stored in its own table.
 */
@DatabaseTable(tableName = EQIpAddressKpiPart.TABLE_NAME)
public class EQIpAddressKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "ip_address_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "ip_address_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** private ip address */
    @DatabaseField(columnName = "ip_address_private_ip_address")
    private String mPrivateIpAddress;

    /** protocol private ip address */
    @DatabaseField(columnName = "ip_address_protocol_private_ip_address", dataType = DataType.ENUM_STRING)
    private EQIpProtocol mProtocolPrivateIpAddress;

    /** internet service provider */
    @DatabaseField(columnName = "ip_address_internet_service_provider")
    private String mInternetServiceProvider;

    /** protocol public ip address */
    @DatabaseField(columnName = "ip_address_protocol_public_ip_address", dataType = DataType.ENUM_STRING)
    private EQIpProtocol mProtocolPublicIpAddress;

    /** public ip address */
    @DatabaseField(columnName = "ip_address_public_ip_address")
    private String mPublicIpAddress;

    public String getInternetServiceProvider() {
        return mInternetServiceProvider;
    }

    public String getProtoPrivateIpAddress() {
        return mPrivateIpAddress;
    }

    /**
     * @return the key of the protocol of the private address, null when unknown
     */
    public Integer getProtoProtocolPrivateIpAddress() {
        return mProtocolPrivateIpAddress != null ? mProtocolPrivateIpAddress.getKey() : null;
    }

    public String getProtoPublicIpAddress() {
        return mPublicIpAddress;
    }

    /**
     * @return the key of the protocol of the public address, null when unknown
     */
    public Integer getProtoProtocolPublicIpAddress() {
        return mProtocolPublicIpAddress != null ? mProtocolPublicIpAddress.getKey() : null;
    }

    public String getPrivateIpAddress() {
        return mPrivateIpAddress;
    }

    public String getPublicIpAddress() {
        return mPublicIpAddress;
    }

    public EQIpProtocol getProtocolPrivateIpAddress() {
        return mProtocolPrivateIpAddress;
    }

    public void setPrivateIpAddress(String pPrivateIpAddress) {
        mPrivateIpAddress = pPrivateIpAddress;
    }

    public void setProtocolPrivateIpAddress(EQIpProtocol pProtocolPrivateIpAddress) {
        mProtocolPrivateIpAddress = pProtocolPrivateIpAddress;
    }

    public void setInternetServiceProvider(String pInternetServiceProvider) {
        mInternetServiceProvider = pInternetServiceProvider;
    }

    public void setProtocolPublicIpAddress(EQIpProtocol pProtocolPublicIpAddress) {
        mProtocolPublicIpAddress = pProtocolPublicIpAddress;
    }

    public void setPublicIpAddress(String pPublicIpAddress) {
        mPublicIpAddress = pPublicIpAddress;
    }

    /**
     * Default constructor
     */
    public EQIpAddressKpiPart() {
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * @return the fields of this part, ';'-separated, \\N for a missing value
     */
    @Override
    public String formatKpi() {
        return toDbString(mPrivateIpAddress) + ";" + toDbString(mProtocolPrivateIpAddress) + ";" + toDbString(mInternetServiceProvider) + ";" + toDbString(mProtocolPublicIpAddress) + ";" + toDbString(mPublicIpAddress);
    }

    @Override
    public String toString() {
        return "EQIpAddressKpiPart{" + "mPrivateIpAddress=" + mPrivateIpAddress + ", " + "mProtocolPrivateIpAddress=" + mProtocolPrivateIpAddress + ", " + "mInternetServiceProvider=" + mInternetServiceProvider + ", " + "mProtocolPublicIpAddress=" + mProtocolPublicIpAddress + ", " + "mPublicIpAddress=" + mPublicIpAddress + "}";
    }
}
