package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.external.manager.result.data.common.EQLocation;
import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;
import android.os.Parcel;

/**
 * Part of the KPIs holding the gps values, stored in its own table.
 */
@DatabaseTable(tableName = EQGpsKpiPart.TABLE_NAME)
public class EQGpsKpiPart extends KpiPart implements EQLocation {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "gps_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "gps_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** status */
    @DatabaseField(columnName = "gps_status", dataType = DataType.ENUM_STRING)
    private EQLocationStatus mStatus;

    /** accuracy */
    @DatabaseField(columnName = "gps_accuracy")
    private Double mAccuracy;

    /** altitude */
    @DatabaseField(columnName = "gps_altitude")
    private Double mAltitude;

    /** altitude accuracy */
    @DatabaseField(columnName = "gps_altitude_accuracy")
    private Double mAltitudeAccuracy;

    /** latitude */
    @DatabaseField(columnName = "gps_latitude")
    private Double mLatitude;

    /** longitude */
    @DatabaseField(columnName = "gps_longitude")
    private Double mLongitude;

    /** provider */
    @DatabaseField(columnName = "gps_provider")
    private String mProvider;

    /** speed */
    @DatabaseField(columnName = "gps_speed")
    private Float mSpeed;

    /** time */
    @DatabaseField(columnName = "gps_time")
    private Long mTime;

    /** location confidence */
    @DatabaseField(columnName = "gps_location_confidence")
    private Float mLocationConfidence;

    /** zip code */
    @DatabaseField(columnName = "gps_zip_code")
    private String mZipCode;

    /** city */
    @DatabaseField(columnName = "gps_city")
    private String mCity;

    /** country code */
    @DatabaseField(columnName = "gps_country_code")
    private String mCountryCode;

    /** address */
    @DatabaseField(columnName = "gps_address")
    private String mAddress;

    /** detailed location */
    @DatabaseField(columnName = "gps_detailed_location")
    private Integer mDetailedLocation;

    public double getLatitude() {
        return mLatitude != null ? mLatitude : 0;
    }

    public double getLongitude() {
        return mLongitude != null ? mLongitude : 0;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getZipCode() {
        return mZipCode;
    }

    /**
     * @return true when the part holds a position (latitude and longitude)
     */
    public boolean isValid() {
        return mLatitude != null && mLongitude != null;
    }

    public EQLocationStatus getStatus() {
        return mStatus;
    }

    public Long getTime() {
        return mTime;
    }

    public Double getAccuracy() {
        return mAccuracy;
    }

    public Double getProtoLatitude() {
        return mLatitude;
    }

    public Double getProtoLongitude() {
        return mLongitude;
    }

    public Double getProtoAccuracy() {
        return mAccuracy;
    }

    public Long getProtoTime() {
        return mTime;
    }

    public String getProtoProvider() {
        return mProvider;
    }

    public EQLocationStatus getProtoStatus() {
        return mStatus;
    }

    public Double getProtoAltitude() {
        return mAltitude;
    }

    public Double getProtoAltitudeAccuracy() {
        return mAltitudeAccuracy;
    }

    public Float getProtoSpeed() {
        return mSpeed;
    }

    public Integer getProtoDetailedLocation() {
        return mDetailedLocation;
    }

    public Float getProtoLocationConfidence() {
        return mLocationConfidence;
    }

    public String getProtoAddress() {
        return mAddress;
    }

    public String getProtoZipCode() {
        return mZipCode;
    }

    public String getProtoCity() {
        return mCity;
    }

    public String getProtoCountryCode() {
        return mCountryCode;
    }

    public Double getAltitude() {
        return mAltitude;
    }

    public void setStatus(EQLocationStatus pStatus) {
        mStatus = pStatus;
    }

    public void setAccuracy(double pAccuracy) {
        mAccuracy = pAccuracy;
    }

    public void setAltitude(double pAltitude) {
        mAltitude = pAltitude;
    }

    public void setAltitudeAccuracy(double pAltitudeAccuracy) {
        mAltitudeAccuracy = pAltitudeAccuracy;
    }

    public void setLatitude(double pLatitude) {
        mLatitude = pLatitude;
    }

    public void setLongitude(double pLongitude) {
        mLongitude = pLongitude;
    }

    public void setProvider(String pProvider) {
        mProvider = pProvider;
    }

    public void setSpeed(float pSpeed) {
        mSpeed = pSpeed;
    }

    public void setTime(Long pTime) {
        mTime = pTime;
    }

    public void setLocationConfidence(Float pLocationConfidence) {
        mLocationConfidence = pLocationConfidence;
    }

    public void setDetailedLocation(Integer pDetailedLocation) {
        mDetailedLocation = pDetailedLocation;
    }

    public void setAddress(String pAddress) {
        mAddress = pAddress;
    }

    public void setZipCode(String pZipCode) {
        mZipCode = pZipCode;
    }

    public void setCity(String pCity) {
        mCity = pCity;
    }

    public void setCountryCode(String pCountryCode) {
        mCountryCode = pCountryCode;
    }

    /**
     * Default constructor
     */
    public EQGpsKpiPart() {
    }

    /**
     * Copy constructor
     */
    public EQGpsKpiPart(EQGpsKpiPart pSource) {
        mStatus = pSource.mStatus;
        mAccuracy = pSource.mAccuracy;
        mAltitude = pSource.mAltitude;
        mAltitudeAccuracy = pSource.mAltitudeAccuracy;
        mLatitude = pSource.mLatitude;
        mLongitude = pSource.mLongitude;
        mProvider = pSource.mProvider;
        mSpeed = pSource.mSpeed;
        mTime = pSource.mTime;
        mLocationConfidence = pSource.mLocationConfidence;
        mZipCode = pSource.mZipCode;
        mCity = pSource.mCity;
        mCountryCode = pSource.mCountryCode;
        mAddress = pSource.mAddress;
        mDetailedLocation = pSource.mDetailedLocation;
    }

    /**
     * Builds the part from a parcel written by {@link #writeToParcel(Parcel, int)}
     */
    public EQGpsKpiPart(Parcel pIn) {
        mId = pIn.readInt();
        mStatus = (EQLocationStatus) pIn.readSerializable();
        mAccuracy = (Double) pIn.readValue(Double.class.getClassLoader());
        mAltitude = (Double) pIn.readValue(Double.class.getClassLoader());
        mAltitudeAccuracy = (Double) pIn.readValue(Double.class.getClassLoader());
        mLatitude = (Double) pIn.readValue(Double.class.getClassLoader());
        mLongitude = (Double) pIn.readValue(Double.class.getClassLoader());
        mProvider = pIn.readString();
        mSpeed = (Float) pIn.readValue(Float.class.getClassLoader());
        mTime = (Long) pIn.readValue(Long.class.getClassLoader());
        mLocationConfidence = (Float) pIn.readValue(Float.class.getClassLoader());
        mZipCode = pIn.readString();
        mCity = pIn.readString();
        mCountryCode = pIn.readString();
        mAddress = pIn.readString();
        mDetailedLocation = (Integer) pIn.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pDest, int pFlags) {
        pDest.writeInt(mId);
        pDest.writeSerializable(mStatus);
        pDest.writeValue(mAccuracy);
        pDest.writeValue(mAltitude);
        pDest.writeValue(mAltitudeAccuracy);
        pDest.writeValue(mLatitude);
        pDest.writeValue(mLongitude);
        pDest.writeString(mProvider);
        pDest.writeValue(mSpeed);
        pDest.writeValue(mTime);
        pDest.writeValue(mLocationConfidence);
        pDest.writeString(mZipCode);
        pDest.writeString(mCity);
        pDest.writeString(mCountryCode);
        pDest.writeString(mAddress);
        pDest.writeValue(mDetailedLocation);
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
        return toDbString(mStatus) + ";" + toDbString(mAccuracy) + ";" + toDbString(mAltitude) + ";" + toDbString(mAltitudeAccuracy) + ";" + toDbString(mLatitude) + ";" + toDbString(mLongitude) + ";" + toDbString(mProvider) + ";" + toDbString(mSpeed) + ";" + toDbString(mTime) + ";" + toDbString(mLocationConfidence) + ";" + toDbString(mZipCode) + ";" + toDbString(mCity) + ";" + toDbString(mCountryCode) + ";" + toDbString(mAddress) + ";" + toDbString(mDetailedLocation);
    }

    @Override
    public String toString() {
        return "EQGpsKpiPart{" + "mStatus=" + mStatus + ", " + "mAccuracy=" + mAccuracy + ", " + "mAltitude=" + mAltitude + ", " + "mAltitudeAccuracy=" + mAltitudeAccuracy + ", " + "mLatitude=" + mLatitude + ", " + "mLongitude=" + mLongitude + ", " + "mProvider=" + mProvider + ", " + "mSpeed=" + mSpeed + ", " + "mTime=" + mTime + ", " + "mLocationConfidence=" + mLocationConfidence + ", " + "mZipCode=" + mZipCode + ", " + "mCity=" + mCity + ", " + "mCountryCode=" + mCountryCode + ", " + "mAddress=" + mAddress + ", " + "mDetailedLocation=" + mDetailedLocation + "}";
    }

    /**
     * Constructor for a part holding only a status, such as a disabled location
     */
    public EQGpsKpiPart(EQLocationStatus pStatus) {
        mStatus = pStatus;
    }
}
