/*
 * Holds one Wi-Fi measurement as a KPI part. It is stored in the wifi_kpipart table through
 * ORMLite annotations and passed between components as a Parcelable. Most fields are nullable
 * boxed values. The plain getters replace null with 0 or the backslash-N text, while the getProto
 * getters return the raw value, so callers choose whether a missing reading shows as a default or
 * as null. The connected-device count, spectral occupancy and private IP have no database column
 * and live only in memory and in the parcel. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because the parcel carries no field names.
 */
package com.v3d.equalcore.internal.kpi.part;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.external.manager.result.data.common.EQWiFi;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.WiFiBand;
import com.v3d.equalcore.internal.kpi.naming.WiFiDatabaseNaming;

import java.net.InetAddress;

@DatabaseTable(tableName = "wifi_kpipart")
public class EQWiFiKpiPart extends KpiPart implements EQWiFi, WiFiDatabaseNaming {
    private static final long serialVersionUID = 1;
    /**
     * Rebuilds instances from a parcel by handing it to the protected Parcel constructor; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<EQWiFiKpiPart> CREATOR = new Parcelable.Creator<EQWiFiKpiPart>() {
        @Override
        public EQWiFiKpiPart createFromParcel(Parcel in) {
            return new EQWiFiKpiPart(in);
        }

        @Override
        public EQWiFiKpiPart[] newArray(int size) {
            return new EQWiFiKpiPart[size];
        }
    };
    @DatabaseField(columnName = "wifi_5g_compatible")
    private Boolean m5GCompatible;
    /**
     * ENUM_INTEGER persists the enum ordinal, so reordering the WiFiBand constants would change
     * the meaning of rows already stored.
     */
    @DatabaseField(columnName = "wifi_band", dataType = DataType.ENUM_INTEGER)
    private WiFiBand mBand;
    @DatabaseField(columnName = "wifi_band_with")
    private Integer mBandWidth;
    @DatabaseField(columnName = "wifi_bssid")
    private String mBssid;
    @DatabaseField(columnName = "wifi_channel")
    private Integer mChannel;
    /**
     * Has no database annotation, so it is not written to the table; like mPrivateIp and
     * mSpectralOccupancy it is kept only in memory and in the parcel.
     */
    private Integer mConnectedDevices;
    @DatabaseField(columnName = "wifi_distance")
    private Integer mDistance;
    @DatabaseField(columnName = "wifi_frequency")
    private Integer mFrequency;
    /**
     * Assigned by ORMLite when the row is inserted; on a freshly built instance it stays 0 until
     * then.
     */
    @DatabaseField(columnName = "wifi_part_id", generatedId = true)
    private int mId;
    @DatabaseField(columnName = "wifi_internet_service_provider")
    private String mInternetServiceProvider;
    private InetAddress mPrivateIp;
    @DatabaseField(columnName = "wifi_rssi")
    private Integer mRssi;
    @DatabaseField(columnName = "wifi_security")
    private String mSecurity;
    private Double mSpectralOccupancy;
    @DatabaseField(columnName = "wifi_speed")
    private Integer mSpeed;
    @DatabaseField(columnName = "wifi_ssid")
    private String mSsid;
    /**
     * Stored as an ordinal like mBand; status and band are the only fields whose empty state is
     * UNKNOWN rather than null.
     */
    @DatabaseField(columnName = "wifi_state", dataType = DataType.ENUM_INTEGER)
    private EQWiFiStatus mStatus = EQWiFiStatus.UNKNOWN;
    @DatabaseField(columnName = "wifi_timestamp")
    private Long mTimestamp = null;
    @DatabaseField(columnName = "wifi_type")
    private Integer mType;

    /**
     * Every constructor first puts all fields into the same empty state: null values, with status
     * and band at UNKNOWN. The other constructors then override fields from their input.
     */
    public EQWiFiKpiPart() {
        Integer num = null;
        this.mTimestamp = null;
        this.mStatus = EQWiFiStatus.UNKNOWN;
        this.mType = num;
        this.mSecurity = null;
        this.mSpeed = num;
        this.mBssid = null;
        this.mSsid = null;
        this.mRssi = num;
        this.mFrequency = num;
        this.mBand = WiFiBand.UNKNOWN;
        this.m5GCompatible = null;
        this.mBandWidth = num;
        this.mDistance = num;
        this.mChannel = num;
        this.mInternetServiceProvider = null;
        this.mPrivateIp = null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Enums arrive as ordinals,
     * with -1 standing for null. For example, a written status of -1 gives a null mStatus, not
     * UNKNOWN, while 2 selects EQWiFiStatus.values()[2]; the band is handled the same way.
     */
    protected EQWiFiKpiPart(Parcel in) {
        Integer num = null;
        this.mTimestamp = null;
        this.mStatus = EQWiFiStatus.UNKNOWN;
        this.mType = num;
        this.mSecurity = null;
        this.mSpeed = num;
        this.mBssid = null;
        this.mSsid = null;
        this.mRssi = num;
        this.mFrequency = num;
        this.mBand = WiFiBand.UNKNOWN;
        this.m5GCompatible = null;
        this.mBandWidth = num;
        this.mDistance = num;
        this.mChannel = num;
        this.mInternetServiceProvider = null;
        this.mPrivateIp = null;
        this.mId = in.readInt();
        this.mTimestamp = (Long) in.readValue(Long.class.getClassLoader());
        int tmpMStatus = in.readInt();
        WiFiBand wiFiBand = null;
        this.mStatus = tmpMStatus == -1 ? null : EQWiFiStatus.values()[tmpMStatus];
        this.mType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mSecurity = in.readString();
        this.mSpeed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mBssid = in.readString();
        this.mSsid = in.readString();
        this.mRssi = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpMBand = in.readInt();
        this.mBand = tmpMBand != -1 ? WiFiBand.values()[tmpMBand] : wiFiBand;
        this.m5GCompatible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mBandWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mChannel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mInternetServiceProvider = in.readString();
        // The private IP travels through Java serialization, so the whole InetAddress object is
        // written and restored.
        this.mPrivateIp = (InetAddress) in.readSerializable();
        this.mConnectedDevices = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mSpectralOccupancy = (Double) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Uses the toString form, so every field, including those without a column, appears in the
     * formatted KPI.
     */
    @Override
    public String formatKpi() {
        return toString();
    }

    /**
     * Starts from the empty state and marks the part CONNECTED only when the given generation is
     * WIFI. Any other value, including null, leaves the status UNKNOWN.
     */
    public EQWiFiKpiPart(EQNetworkGeneration networkGeneration) {
        Integer num = null;
        this.mTimestamp = null;
        this.mStatus = EQWiFiStatus.UNKNOWN;
        this.mType = num;
        this.mSecurity = null;
        this.mSpeed = num;
        this.mBssid = null;
        this.mSsid = null;
        this.mRssi = num;
        this.mFrequency = num;
        this.mBand = WiFiBand.UNKNOWN;
        this.m5GCompatible = null;
        this.mBandWidth = num;
        this.mDistance = num;
        this.mChannel = num;
        this.mInternetServiceProvider = null;
        this.mPrivateIp = null;
        if (networkGeneration == EQNetworkGeneration.WIFI) {
            this.mStatus = EQWiFiStatus.CONNECTED;
        }
    }

    /**
     * Copies the persisted measurement fields from other. mId, mPrivateIp, mConnectedDevices and
     * mSpectralOccupancy are not taken over, so the copy keeps 0 or null for them. The copied
     * strings, boxed numbers and enum constants are immutable, so sharing the references is
     * harmless.
     */
    public EQWiFiKpiPart(EQWiFiKpiPart other) {
        Integer num = null;
        this.mTimestamp = null;
        this.mStatus = EQWiFiStatus.UNKNOWN;
        this.mType = num;
        this.mSecurity = null;
        this.mSpeed = num;
        this.mBssid = null;
        this.mSsid = null;
        this.mRssi = num;
        this.mFrequency = num;
        this.mBand = WiFiBand.UNKNOWN;
        this.m5GCompatible = null;
        this.mBandWidth = num;
        this.mDistance = num;
        this.mChannel = num;
        this.mInternetServiceProvider = null;
        this.mPrivateIp = null;
        this.mTimestamp = other.mTimestamp;
        this.mStatus = other.mStatus;
        this.mType = other.mType;
        this.mSecurity = other.mSecurity;
        this.mSpeed = other.mSpeed;
        this.mBssid = other.mBssid;
        this.mSsid = other.mSsid;
        this.mRssi = other.mRssi;
        this.mFrequency = other.mFrequency;
        this.mBand = other.mBand;
        this.m5GCompatible = other.m5GCompatible;
        this.mBandWidth = other.mBandWidth;
        this.mDistance = other.mDistance;
        this.mChannel = other.mChannel;
        this.mInternetServiceProvider = other.mInternetServiceProvider;
    }

    /**
     * A null flag reads as false here; getProto5GCompatible keeps the null.
     */
    public boolean is5GCompatible() {
        Boolean compatible5G = this.m5GCompatible;
        return compatible5G != null ? compatible5G.booleanValue() : false;
    }

    /**
     * True only when the type is set and equals 1; a null type gives false.
     */
    public boolean isPublic() {
        return this.mType != null && this.mType.intValue() == 1;
    }

    /**
     * Derived from the status alone. Only CONNECTED counts as under coverage, so UNKNOWN and a
     * null status both give false.
     */
    public Boolean isUnderCoverage() {
        if (this.mStatus == EQWiFiStatus.CONNECTED) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    public WiFiBand getBand() {
        return this.mBand;
    }

    /**
     * Numeric getters like this one return 0 when the value was never set, so an absent reading
     * and a real 0 look the same. The matching getProto method tells them apart.
     */
    public int getBandwidth() {
        Integer bandWidth = this.mBandWidth;
        return bandWidth != null ? bandWidth.intValue() : 0;
    }

    /**
     * String getters like this one return the two-character backslash-N text instead of null when
     * the value is unset.
     */
    public String getBssid() {
        String bssid = this.mBssid;
        return bssid != null ? bssid : "\\N";
    }

    public int getChannel() {
        Integer channel = this.mChannel;
        return channel != null ? channel.intValue() : 0;
    }

    public Integer getConnectedDevices() {
        return this.mConnectedDevices;
    }

    public int getDistance() {
        Integer distance = this.mDistance;
        return distance != null ? distance.intValue() : 0;
    }

    public int getFrequency() {
        Integer frequency = this.mFrequency;
        return frequency != null ? frequency.intValue() : 0;
    }

    @Override
    public int getId() {
        return this.mId;
    }

    public InetAddress getPrivateIp() {
        return this.mPrivateIp;
    }

    /**
     * The getProto getters return the stored value unchanged, including null.
     */
    public Boolean getProto5GCompatible() {
        return this.m5GCompatible;
    }

    public Integer getProtoBandwidth() {
        return this.mBandWidth;
    }

    public String getProtoBssid() {
        return this.mBssid;
    }

    public Integer getProtoChannel() {
        return this.mChannel;
    }

    public Integer getProtoDistance() {
        return this.mDistance;
    }

    public Integer getProtoFrequency() {
        return this.mFrequency;
    }

    public String getProtoInternetServiceProvider() {
        return this.mInternetServiceProvider;
    }

    public Integer getProtoRssi() {
        return this.mRssi;
    }

    public String getProtoSecurity() {
        return this.mSecurity;
    }

    public Integer getProtoSpeed() {
        return this.mSpeed;
    }

    public String getProtoSsid() {
        return this.mSsid;
    }

    /**
     * Unlike getStatus, folds both null and UNKNOWN into null, so only a known status reaches the
     * caller.
     */
    public EQWiFiStatus getProtoStatus() {
        EQWiFiStatus eQWiFiStatus = this.mStatus;
        if (eQWiFiStatus == null || eQWiFiStatus.equals(EQWiFiStatus.UNKNOWN)) {
            return null;
        }
        return this.mStatus;
    }

    public Integer getProtoType() {
        return this.mType;
    }

    public int getRssi() {
        Integer rssi = this.mRssi;
        return rssi != null ? rssi.intValue() : 0;
    }

    public String getSecurity() {
        String security = this.mSecurity;
        return security != null ? security : "\\N";
    }

    public Double getSpectralOccupancy() {
        return this.mSpectralOccupancy;
    }

    public int getSpeed() {
        Integer speed = this.mSpeed;
        return speed != null ? speed.intValue() : 0;
    }

    public String getSsid() {
        String ssid = this.mSsid;
        return ssid != null ? ssid : "\\N";
    }

    @Override
    public EQWiFiStatus getStatus() {
        return this.mStatus;
    }

    /**
     * An unset timestamp reads as 0.
     */
    public Long getTimestamp() {
        Long timestamp = this.mTimestamp;
        return timestamp != null ? timestamp : Long.valueOf(0);
    }

    /**
     * An unset type reads as 0, which isPublic also treats as not public.
     */
    public Integer getType() {
        Integer type = this.mType;
        return type != null ? type : Integer.valueOf(0);
    }

    /**
     * Returns the measurement fields to their empty state so the instance can be refilled. Unlike
     * the constructors, it sets the 5G flag to false rather than null, so getProto5GCompatible
     * then returns false. mId, mPrivateIp, mConnectedDevices and mSpectralOccupancy keep their
     * current values.
     */
    public void reset() {
        this.mTimestamp = null;
        this.mStatus = EQWiFiStatus.UNKNOWN;
        this.mType = null;
        this.mSecurity = null;
        this.mSpeed = null;
        this.mBssid = null;
        this.mSsid = null;
        this.mRssi = null;
        this.mFrequency = null;
        this.mBand = WiFiBand.UNKNOWN;
        this.m5GCompatible = Boolean.valueOf(false);
        this.mBandWidth = null;
        this.mDistance = null;
        this.mChannel = null;
        this.mInternetServiceProvider = null;
    }

    public void set5GCompatible(Boolean compatible) {
        this.m5GCompatible = compatible;
    }

    public void setBand(WiFiBand band) {
        this.mBand = band;
    }

    public void setBandWidth(Integer bandWidth) {
        this.mBandWidth = bandWidth;
    }

    public void setBssid(String bssid) {
        this.mBssid = bssid;
    }

    public void setChannel(Integer channel) {
        this.mChannel = channel;
    }

    public void setConnectedDevices(Integer connectedDevices) {
        this.mConnectedDevices = connectedDevices;
    }

    public void setDistance(Integer distance) {
        this.mDistance = distance;
    }

    public void setFrequency(Integer frequency) {
        this.mFrequency = frequency;
    }

    public void setInternetServiceProvider(String internetServiceProvider) {
        this.mInternetServiceProvider = internetServiceProvider;
    }

    public void setPrivateIp(InetAddress inetAddress) {
        this.mPrivateIp = inetAddress;
    }

    public void setRssi(Integer rssi) {
        this.mRssi = rssi;
    }

    public void setSecurity(String security) {
        this.mSecurity = security;
    }

    public void setSpectralOccupancy(Double spectralOccupancy) {
        this.mSpectralOccupancy = spectralOccupancy;
    }

    public void setSpeed(Integer speed) {
        this.mSpeed = speed;
    }

    public void setSsid(String ssid) {
        this.mSsid = ssid;
    }

    /**
     * A null status is stored as UNKNOWN, so right after this call getStatus does not return null.
     */
    public void setStatus(EQWiFiStatus status) {
        if (status != null) {
            this.mStatus = status;
        } else {
            this.mStatus = EQWiFiStatus.UNKNOWN;
        }
    }

    public void setTimestamp(Long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setType(Integer type) {
        this.mType = type;
    }

    /**
     * Stores the status as given, including null. writeToParcel writes a null status as -1, and
     * the Parcel constructor restores it as null.
     */
    public void setWifiStatus(EQWiFiStatus status) {
        this.mStatus = status;
    }

    /**
     * Values below 5 index EQWiFiStatus.values() directly, so 1 gives values()[1]; 5 or more give
     * UNKNOWN. A negative ordinal throws ArrayIndexOutOfBoundsException, and a null argument
     * throws NullPointerException on unboxing.
     */
    public void setWifiStatusFromOrdinal(Integer ordinal) {
        if (ordinal.intValue() < 5) {
            this.mStatus = EQWiFiStatus.values()[ordinal.intValue()];
        } else {
            this.mStatus = EQWiFiStatus.UNKNOWN;
        }
    }

    /**
     * Lists every field, including those without a database column. String fields are wrapped in
     * single quotes, and null values print as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EQWiFiKpiPart{mId=");
        stringBuilder.append(this.mId);
        stringBuilder.append(", mTimestamp=");
        stringBuilder.append(this.mTimestamp);
        stringBuilder.append(", mStatus=");
        stringBuilder.append(this.mStatus);
        stringBuilder.append(", mType=");
        stringBuilder.append(this.mType);
        stringBuilder.append(", mSecurity='");
        stringBuilder.append(this.mSecurity);
        char c = '\'';
        stringBuilder.append(c);
        stringBuilder.append(", mSpeed=");
        stringBuilder.append(this.mSpeed);
        stringBuilder.append(", mBssid='");
        stringBuilder.append(this.mBssid);
        stringBuilder.append(c);
        stringBuilder.append(", mSsid='");
        stringBuilder.append(this.mSsid);
        stringBuilder.append(c);
        stringBuilder.append(", mRssi=");
        stringBuilder.append(this.mRssi);
        stringBuilder.append(", mFrequency=");
        stringBuilder.append(this.mFrequency);
        stringBuilder.append(", mBand=");
        stringBuilder.append(this.mBand);
        stringBuilder.append(", m5GCompatible=");
        stringBuilder.append(this.m5GCompatible);
        stringBuilder.append(", mBandWidth=");
        stringBuilder.append(this.mBandWidth);
        stringBuilder.append(", mDistance=");
        stringBuilder.append(this.mDistance);
        stringBuilder.append(", mChannel=");
        stringBuilder.append(this.mChannel);
        stringBuilder.append(", mInternetServiceProvider='");
        stringBuilder.append(this.mInternetServiceProvider);
        stringBuilder.append(c);
        stringBuilder.append(", mPrivateIp=");
        stringBuilder.append(this.mPrivateIp);
        stringBuilder.append(", mConnectedDevices=");
        stringBuilder.append(this.mConnectedDevices);
        stringBuilder.append(", mSpectralOccupancy=");
        stringBuilder.append(this.mSpectralOccupancy);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads. Boxed fields go through writeValue,
     * which records a type tag and so keeps null. Enums are written as ordinals with -1 for null;
     * for example, a null mBand writes -1. A field added here must be added at the same position
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcel parcel = dest;
        parcel.writeInt(this.mId);
        parcel.writeValue(this.mTimestamp);
        int i = -1;
        parcel.writeInt(this.mStatus == null ? -1 : this.mStatus.ordinal());
        parcel.writeValue(this.mType);
        parcel.writeString(this.mSecurity);
        parcel.writeValue(this.mSpeed);
        parcel.writeString(this.mBssid);
        parcel.writeString(this.mSsid);
        parcel.writeValue(this.mRssi);
        parcel.writeValue(this.mFrequency);
        if (this.mBand != null) {
            i = this.mBand.ordinal();
        }
        parcel.writeInt(i);
        parcel.writeValue(this.m5GCompatible);
        parcel.writeValue(this.mBandWidth);
        parcel.writeValue(this.mDistance);
        parcel.writeValue(this.mChannel);
        parcel.writeString(this.mInternetServiceProvider);
        parcel.writeSerializable(this.mPrivateIp);
        parcel.writeValue(this.mConnectedDevices);
        parcel.writeValue(this.mSpectralOccupancy);
    }
}
