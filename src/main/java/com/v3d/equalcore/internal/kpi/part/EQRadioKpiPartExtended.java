package com.v3d.equalcore.internal.kpi.part;

import android.os.Parcelable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import android.os.Parcel;

/**
 * Extra radio values of a radio part (served signal and quality, SNR, cell identities, APN), stored in their own table.
 */
@DatabaseTable(tableName = EQRadioKpiPartExtended.TABLE_NAME)
public class EQRadioKpiPartExtended extends KpiPart implements Parcelable {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "radio_extended_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "radio_extended_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** served signal */
    @DatabaseField(columnName = "radio_extended_served_signal")
    private Float mServedSignal;

    /** served quality */
    @DatabaseField(columnName = "radio_extended_served_quality")
    private Float mServedQuality;

    /** snr */
    @DatabaseField(columnName = "radio_extended_snr")
    private Float mSnr;

    /** apn */
    @DatabaseField(columnName = "radio_extended_apn")
    private String mApn;

    /** pci */
    @DatabaseField(columnName = "radio_extended_pci")
    private Integer mPci;

    /** c i */
    @DatabaseField(columnName = "radio_extended_c_i")
    private Integer mCI;

    /** cqi */
    @DatabaseField(columnName = "radio_extended_cqi")
    private Integer mCqi;

    /** enode b */
    @DatabaseField(columnName = "radio_extended_enode_b")
    private Integer mEnodeB;

    /** rnc */
    @DatabaseField(columnName = "radio_extended_rnc")
    private Integer mRnc;

    /** psc */
    @DatabaseField(columnName = "radio_extended_psc")
    private Integer mPsc;

    public String getApn() {
        return mApn;
    }

    public Integer getCI() {
        return mCI;
    }

    public Integer getCqi() {
        return mCqi;
    }

    public Integer getEnodeB() {
        return mEnodeB;
    }

    public Integer getPci() {
        return mPci;
    }

    public Float getServedSignal() {
        return mServedSignal;
    }

    public Integer getPsc() {
        return mPsc;
    }

    public Integer getRnc() {
        return mRnc;
    }

    public Float getServedQuality() {
        return mServedQuality;
    }

    public Float getSnr() {
        return mSnr;
    }

    public Integer getProtoPsc() {
        return mPsc;
    }

    public Integer getProtoRnc() {
        return mRnc;
    }

    public Float getProtoServedSignal() {
        return mServedSignal;
    }

    public Float getProtoServedQuality() {
        return mServedQuality;
    }

    public String getProtoApn() {
        return mApn;
    }

    public Integer getProtoCqi() {
        return mCqi;
    }

    public Float getProtoSnr() {
        return mSnr;
    }

    public Integer getProtoPci() {
        return mPci;
    }

    public Integer getProtoEnodeB() {
        return mEnodeB;
    }

    public Integer getProtoCI() {
        return mCI;
    }

    public void setServedSignal(float pServedSignal) {
        mServedSignal = pServedSignal;
    }

    public void setServedQuality(float pServedQuality) {
        mServedQuality = pServedQuality;
    }

    public void setSnr(float pSnr) {
        mSnr = pSnr;
    }

    public void setApn(String pApn) {
        mApn = pApn;
    }

    public void setPci(Integer pPci) {
        mPci = pPci;
    }

    public void setCI(Integer pCI) {
        mCI = pCI;
    }

    public void setCqi(Integer pCqi) {
        mCqi = pCqi;
    }

    public void setEnodeB(Integer pEnodeB) {
        mEnodeB = pEnodeB;
    }

    public void setRnc(Integer pRnc) {
        mRnc = pRnc;
    }

    public void setPsc(Integer pPsc) {
        mPsc = pPsc;
    }

    /**
     * Default constructor
     */
    public EQRadioKpiPartExtended() {
    }

    /**
     * Copy constructor
     */
    public EQRadioKpiPartExtended(EQRadioKpiPartExtended pSource) {
        mServedSignal = pSource.mServedSignal;
        mServedQuality = pSource.mServedQuality;
        mSnr = pSource.mSnr;
        mApn = pSource.mApn;
        mPci = pSource.mPci;
        mCI = pSource.mCI;
        mCqi = pSource.mCqi;
        mEnodeB = pSource.mEnodeB;
        mRnc = pSource.mRnc;
        mPsc = pSource.mPsc;
    }

    /**
     * Builds the part from a parcel written by {@link #writeToParcel(Parcel, int)}
     */
    public EQRadioKpiPartExtended(Parcel pIn) {
        mId = pIn.readInt();
        mServedSignal = (Float) pIn.readValue(Float.class.getClassLoader());
        mServedQuality = (Float) pIn.readValue(Float.class.getClassLoader());
        mSnr = (Float) pIn.readValue(Float.class.getClassLoader());
        mApn = pIn.readString();
        mPci = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mCI = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mCqi = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mEnodeB = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mRnc = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mPsc = (Integer) pIn.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pDest, int pFlags) {
        pDest.writeInt(mId);
        pDest.writeValue(mServedSignal);
        pDest.writeValue(mServedQuality);
        pDest.writeValue(mSnr);
        pDest.writeString(mApn);
        pDest.writeValue(mPci);
        pDest.writeValue(mCI);
        pDest.writeValue(mCqi);
        pDest.writeValue(mEnodeB);
        pDest.writeValue(mRnc);
        pDest.writeValue(mPsc);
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
        return toDbString(mServedSignal) + ";" + toDbString(mServedQuality) + ";" + toDbString(mSnr) + ";" + toDbString(mApn) + ";" + toDbString(mPci) + ";" + toDbString(mCI) + ";" + toDbString(mCqi) + ";" + toDbString(mEnodeB) + ";" + toDbString(mRnc) + ";" + toDbString(mPsc);
    }

    @Override
    public String toString() {
        return "EQRadioKpiPartExtended{" + "mServedSignal=" + mServedSignal + ", " + "mServedQuality=" + mServedQuality + ", " + "mSnr=" + mSnr + ", " + "mApn=" + mApn + ", " + "mPci=" + mPci + ", " + "mCI=" + mCI + ", " + "mCqi=" + mCqi + ", " + "mEnodeB=" + mEnodeB + ", " + "mRnc=" + mRnc + ", " + "mPsc=" + mPsc + "}";
    }

    /**
     * Clears every value, as when no radio is available
     */
    public void reset() {
        mServedSignal = null;
        mServedQuality = null;
        mSnr = null;
        mApn = null;
        mCI = null;
        mCqi = null;
        mEnodeB = null;
        mPci = null;
        mPsc = null;
        mRnc = null;
    }

    /**
     * Creator of parts read from a parcel
     */
    public static final Parcelable.Creator<EQRadioKpiPartExtended> CREATOR = new Parcelable.Creator<EQRadioKpiPartExtended>() {
        @Override
        public EQRadioKpiPartExtended createFromParcel(Parcel pSource) {
            return new EQRadioKpiPartExtended(pSource);
        }

        @Override
        public EQRadioKpiPartExtended[] newArray(int pSize) {
            return new EQRadioKpiPartExtended[pSize];
        }
    };
}
