package com.v3d.equalcore.internal.kpi.part;

import java.util.ArrayList;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Radio snapshots taken during a radio event of a voice call.
 */
@DatabaseTable(tableName = EQRadioEventKpiPart.TABLE_NAME)
public class EQRadioEventKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "radio_event_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "radio_event_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** radio event list */
    @DatabaseField(columnName = "radio_event_radio_event_list", dataType = DataType.SERIALIZABLE)
    private ArrayList<EQRadioKpiPart> mRadioEventList = new ArrayList<>();

    public ArrayList<EQRadioKpiPart> getRadioEventList() {
        return mRadioEventList;
    }

    /**
     * Default constructor
     */
    public EQRadioEventKpiPart() {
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
        return toDbString(mRadioEventList);
    }

    @Override
    public String toString() {
        return "EQRadioEventKpiPart{" + "mRadioEventList=" + mRadioEventList + "}";
    }

    /**
     * Adds a radio snapshot taken during the event
     */
    public void addRadioEvent(EQRadioKpiPart pRadio) {
        mRadioEventList.add(pRadio);
    }
}
