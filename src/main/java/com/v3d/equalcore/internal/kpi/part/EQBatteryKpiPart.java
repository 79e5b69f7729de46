package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.external.manager.result.data.common.EQBattery;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryPowerMode;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;
import android.os.Parcel;

/**
 * Part of the KPIs holding the battery values, stored in its own table.
 */
@DatabaseTable(tableName = EQBatteryKpiPart.TABLE_NAME)
public class EQBatteryKpiPart extends KpiPart implements EQBattery {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "battery_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "battery_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** battery level */
    @DatabaseField(columnName = "battery_battery_level")
    private Integer mBatteryLevel;

    /** battery level status */
    @DatabaseField(columnName = "battery_battery_level_status", dataType = DataType.ENUM_STRING)
    private EQBatteryStatus mBatteryLevelStatus;

    /** battery power mode */
    @DatabaseField(columnName = "battery_battery_power_mode", dataType = DataType.ENUM_STRING)
    private EQBatteryPowerMode mBatteryPowerMode;

    public EQBatteryPowerMode getBatteryPowerMode() {
        return mBatteryPowerMode;
    }

    public int getBatteryLevel() {
        return mBatteryLevel != null ? mBatteryLevel : 0;
    }

    /**
     * @return the battery status, as set through {@link #setBatteryLevelStatus(EQBatteryStatus)}
     */
    public EQBatteryStatus getBatteryStatus() {
        return mBatteryLevelStatus;
    }

    public void setBatteryLevel(int pBatteryLevel) {
        mBatteryLevel = pBatteryLevel;
    }

    public void setBatteryLevelStatus(EQBatteryStatus pBatteryLevelStatus) {
        mBatteryLevelStatus = pBatteryLevelStatus;
    }

    public void setBatteryPowerMode(EQBatteryPowerMode pBatteryPowerMode) {
        mBatteryPowerMode = pBatteryPowerMode;
    }

    /**
     * Default constructor
     */
    public EQBatteryKpiPart() {
    }

    /**
     * Copy constructor
     */
    public EQBatteryKpiPart(EQBatteryKpiPart pSource) {
        mBatteryLevel = pSource.mBatteryLevel;
        mBatteryLevelStatus = pSource.mBatteryLevelStatus;
        mBatteryPowerMode = pSource.mBatteryPowerMode;
    }

    /**
     * Builds the part from a parcel written by {@link #writeToParcel(Parcel, int)}
     */
    public EQBatteryKpiPart(Parcel pIn) {
        mId = pIn.readInt();
        mBatteryLevel = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mBatteryLevelStatus = (EQBatteryStatus) pIn.readSerializable();
        mBatteryPowerMode = (EQBatteryPowerMode) pIn.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pDest, int pFlags) {
        pDest.writeInt(mId);
        pDest.writeValue(mBatteryLevel);
        pDest.writeSerializable(mBatteryLevelStatus);
        pDest.writeSerializable(mBatteryPowerMode);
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
        return toDbString(mBatteryLevel) + ";" + toDbString(mBatteryLevelStatus) + ";" + toDbString(mBatteryPowerMode);
    }

    @Override
    public String toString() {
        return "EQBatteryKpiPart{" + "mBatteryLevel=" + mBatteryLevel + ", " + "mBatteryLevelStatus=" + mBatteryLevelStatus + ", " + "mBatteryPowerMode=" + mBatteryPowerMode + "}";
    }
}
