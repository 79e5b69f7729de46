/*
 * Holds one activity reading (type, confidence, timestamp and connection status) as an ORMLite row
 * in activity_kpipart that can also travel through an Android Parcel. The timestamp may be null:
 * the plain getters report null as 0, while the Proto getters pass null through. toString, which
 * formatKpi returns, and writeToParcel both replace a null status with NOT_AVAILABLE's code. The
 * Parcel constructor reads fields back in the exact order that writeToParcel writes them.
 */
package com.v3d.equalcore.internal.kpi.part;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.internal.kpi.enums.EQActivityConnectionStatus;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

@DatabaseTable(tableName = EQActivityKpiPart.TABLE_NAME)
public class EQActivityKpiPart extends KpiPart implements Parcelable{
    public static final String TABLE_NAME = "activity_kpipart";
    public static final String FIELD_ID = "activity_part_id";

    /**
     * ORMLite assigns this id when the row is created; until then it keeps the int default of 0.
     */
    @DatabaseField(generatedId = true, columnName = FIELD_ID)
    private int mId;

    @DatabaseField(columnName = "activity_part_type")
    private EQActivityType mActivityType = EQActivityType.UNKNOWN;

    @DatabaseField(columnName = "activity_part_confidence")
    private int mConfidence = 0;

    @DatabaseField(columnName = "activity_part_timestamp")
    private Long mTimestamp = null;

    @DatabaseField(columnName = "activity_part_connection_status")
    private EQActivityConnectionStatus mActivityConnectionStatus = EQActivityConnectionStatus.UNKNOWN;

    public EQActivityKpiPart() {
    }

    @Override
    public String formatKpi() {
        return toString();
    }

    @Override
    public int getId() {
        return mId;
    }

    public Long getTimestamp() {
        // Only the non-null branch unboxes, so a null timestamp returns 0 without a
        // NullPointerException.
        return mTimestamp == null ? 0 : mTimestamp;
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    public Long getTimestampInSeconds() {return mTimestamp == null ? 0 : mTimestamp / 1000;}

    public void setTimestamp(Long pTimestamp) {
        mTimestamp = pTimestamp;
    }

    public EQActivityType getActivityType() {
        return mActivityType;
    }

    public void setActivityType(EQActivityType pActivityType) {
        mActivityType = pActivityType;
    }

    public int getConfidence() {
        return mConfidence;
    }

    /**
     * A null argument is ignored and the previous status is kept.
     */
    public void setActivityConnectionStatus(EQActivityConnectionStatus mActivityConnectionStatus) {
        if(mActivityConnectionStatus != null)
            this.mActivityConnectionStatus = mActivityConnectionStatus;
    }

    public EQActivityConnectionStatus getActivityConnectionStatus() {
        return mActivityConnectionStatus;
    }

    public void setConfidence(int pConfidence) {
        mConfidence = pConfidence;
    }

    /**
     * Copies the database id as well, so the copy carries the same row id as its source.
     */
    public EQActivityKpiPart(EQActivityKpiPart pPart) {
        mId = pPart.mId;
        mActivityType = pPart.mActivityType;
        mConfidence = pPart.mConfidence;
        mTimestamp = pPart.mTimestamp;
        mActivityConnectionStatus = pPart.mActivityConnectionStatus;
    }

    /**
     * The status is stored as given, including null, which toString and writeToParcel later
     * replace with NOT_AVAILABLE's code.
     */
    public EQActivityKpiPart(EQActivityConnectionStatus pActivityConnectionStatus) {
        mActivityConnectionStatus = pActivityConnectionStatus;
    }

    public EQActivityType getProtoActivityType() {
        return mActivityType;
    }

    public int getProtoConfidence() {
        return mConfidence;
    }

    public EQActivityConnectionStatus getProtoActivityConnectionStatus() {
        return mActivityConnectionStatus;
    }

    public Long getProtoTimestamp() {
        return mTimestamp;
    }

    /**
     * Returns null for a missing timestamp, unlike getTimestamp, which reports 0.
     */
    public String getProtoTimestampInString() {
        if(mTimestamp == null)
            return null;
        return String.valueOf(mTimestamp);
    }

    public String getProtoTimestampInSeconds() {
        if(mTimestamp == null)
            return null;
        return String.valueOf(mTimestamp / 1000);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Fields are joined by semicolons in a fixed order: type ordinal, confidence, timestamp,
        // status code. A null timestamp is appended as the text null.
        builder.append(mActivityType.ordinal());
        builder.append(";");
        builder.append(EQManagerUtils.toDbString(mConfidence));
        builder.append(";");
        builder.append(mTimestamp).append(";");
        builder.append(mActivityConnectionStatus == null ? EQManagerUtils.toDbString(EQActivityConnectionStatus.NOT_AVAILABLE.getCode()) : mActivityConnectionStatus.getCode());

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mConfidence);
        // A null timestamp is written as 0, so after a Parcel round trip it reads back as 0 and
        // the Proto getters no longer return null.
        dest.writeLong(mTimestamp == null ? 0 : mTimestamp);
        // The type is sent as its ordinal, so both sides must share the same EQActivityType
        // declaration order.
        dest.writeInt(mActivityType.ordinal());
        dest.writeInt(mActivityConnectionStatus == null ? EQActivityConnectionStatus.NOT_AVAILABLE.getCode() : mActivityConnectionStatus.getCode());
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<EQActivityKpiPart> CREATOR = new Parcelable.Creator<EQActivityKpiPart>() {
        public EQActivityKpiPart createFromParcel(Parcel in) {
            return new EQActivityKpiPart(in);
        }

        public EQActivityKpiPart[] newArray(int size) {
            return new EQActivityKpiPart[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: id, confidence, timestamp, type, status.
     * Reordering either side assigns values to the wrong fields.
     */
    protected EQActivityKpiPart(Parcel in) {
        mId = in.readInt();
        mConfidence = in.readInt();
        mTimestamp = in.readLong();
        mActivityType = EQActivityType.values()[in.readInt()];
        // A status code that matches no constant becomes NOT_AVAILABLE rather than failing.
        mActivityConnectionStatus = EQActivityConnectionStatus.getConnectionStatusFromCode(in.readInt());
    }
}
